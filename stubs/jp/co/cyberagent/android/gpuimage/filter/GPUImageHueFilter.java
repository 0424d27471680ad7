// Stand-in for GPUImage's jp.co.cyberagent.android.gpuimage.filter.GPUImageHueFilter (renderer not rebuilt): holds the hue angle.
package jp.co.cyberagent.android.gpuimage.filter;

public class GPUImageHueFilter extends GPUImageFilter {
    private float hue = 90.0f;

    public void setHue(float hue) {
        this.hue = hue;
    }
}
