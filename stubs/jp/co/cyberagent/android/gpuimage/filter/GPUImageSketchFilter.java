// Stand-in for GPUImage's jp.co.cyberagent.android.gpuimage.filter.GPUImageSketchFilter (renderer not rebuilt): a sketch filter with no settings.
package jp.co.cyberagent.android.gpuimage.filter;

public class GPUImageSketchFilter extends GPUImageFilter {
}
