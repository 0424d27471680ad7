// Stand-in for GPUImage's jp.co.cyberagent.android.gpuimage.filter.GPUImageSepiaToneFilter (renderer not rebuilt): holds the intensity.
package jp.co.cyberagent.android.gpuimage.filter;

public class GPUImageSepiaToneFilter extends GPUImageFilter {
    private float intensity = 1.0f;

    public void setIntensity(float intensity) {
        this.intensity = intensity;
    }
}
