// Stand-in for GPUImage's jp.co.cyberagent.android.gpuimage.filter.GPUImageGaussianBlurFilter (renderer not rebuilt): holds the blur size.
package jp.co.cyberagent.android.gpuimage.filter;

public class GPUImageGaussianBlurFilter extends GPUImageFilter {
    private float blurSize = 1.0f;

    public void setBlurSize(float blurSize) {
        this.blurSize = blurSize;
    }
}
