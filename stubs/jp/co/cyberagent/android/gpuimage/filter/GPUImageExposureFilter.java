// Stand-in for GPUImage's jp.co.cyberagent.android.gpuimage.filter.GPUImageExposureFilter (renderer not rebuilt): holds the exposure.
package jp.co.cyberagent.android.gpuimage.filter;

public class GPUImageExposureFilter extends GPUImageFilter {
    private float exposure = 1.0f;

    public void setExposure(float exposure) {
        this.exposure = exposure;
    }
}
