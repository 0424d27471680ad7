// Stand-in for GPUImage's jp.co.cyberagent.android.gpuimage.filter.GPUImageVignetteFilter (renderer not rebuilt): holds where the vignette starts and ends.
package jp.co.cyberagent.android.gpuimage.filter;

public class GPUImageVignetteFilter extends GPUImageFilter {
    private float vignetteStart = 0.3f;
    private float vignetteEnd = 0.75f;

    public void setVignetteStart(float vignetteStart) {
        this.vignetteStart = vignetteStart;
    }

    public float getVignetteStart() {
        return vignetteStart;
    }

    public void setVignetteEnd(float vignetteEnd) {
        this.vignetteEnd = vignetteEnd;
    }

    public float getVignetteEnd() {
        return vignetteEnd;
    }
}
