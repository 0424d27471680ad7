// Stand-in for GPUImage's jp.co.cyberagent.android.gpuimage.filter.GPUImageBrightnessFilter (renderer not rebuilt): holds the brightness.
package jp.co.cyberagent.android.gpuimage.filter;

public class GPUImageBrightnessFilter extends GPUImageFilter {
    private float brightness = 0.0f;

    public void setBrightness(float brightness) {
        this.brightness = brightness;
    }
}
