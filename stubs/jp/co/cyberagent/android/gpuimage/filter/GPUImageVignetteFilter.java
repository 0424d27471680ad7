// Stand-in for GPUImage's jp.co.cyberagent.android.gpuimage.filter.GPUImageVignetteFilter (renderer not rebuilt): holds where the vignette starts.
package jp.co.cyberagent.android.gpuimage.filter;

public class GPUImageVignetteFilter extends GPUImageFilter {
    private float vignetteStart = 0.3f;

    public void setVignetteStart(float vignetteStart) {
        this.vignetteStart = vignetteStart;
    }
}
