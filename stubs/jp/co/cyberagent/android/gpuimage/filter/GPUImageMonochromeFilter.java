// Stand-in for GPUImage's jp.co.cyberagent.android.gpuimage.filter.GPUImageMonochromeFilter (renderer not rebuilt): holds the intensity.
package jp.co.cyberagent.android.gpuimage.filter;

public class GPUImageMonochromeFilter extends GPUImageFilter {
    private float intensity = 1.0f;

    public void setIntensity(float intensity) {
        this.intensity = intensity;
    }
}
