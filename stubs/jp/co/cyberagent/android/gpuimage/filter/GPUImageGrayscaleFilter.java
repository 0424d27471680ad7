// Stand-in for GPUImage's jp.co.cyberagent.android.gpuimage.filter.GPUImageGrayscaleFilter (renderer not rebuilt): a grayscale filter with no settings.
package jp.co.cyberagent.android.gpuimage.filter;

public class GPUImageGrayscaleFilter extends GPUImageFilter {
}
