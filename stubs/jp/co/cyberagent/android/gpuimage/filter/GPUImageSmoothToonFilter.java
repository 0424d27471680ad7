// Stand-in for GPUImage's jp.co.cyberagent.android.gpuimage.filter.GPUImageSmoothToonFilter (renderer not rebuilt): holds the blur size.
package jp.co.cyberagent.android.gpuimage.filter;

public class GPUImageSmoothToonFilter extends GPUImageFilter {
    private float blurSize = 0.5f;

    public void setBlurSize(float blurSize) {
        this.blurSize = blurSize;
    }
}
