// Stand-in for GPUImage's jp.co.cyberagent.android.gpuimage.filter.GPUImageSmoothToonFilter (renderer not rebuilt): holds blur size, threshold and quantization levels.
package jp.co.cyberagent.android.gpuimage.filter;

public class GPUImageSmoothToonFilter extends GPUImageFilter {
    private float blurSize = 0.5f;
    private float threshold = 0.2f;
    private float quantizationLevels = 10.0f;

    public void setBlurSize(float blurSize) {
        this.blurSize = blurSize;
    }

    public float getBlurSize() {
        return blurSize;
    }

    public void setThreshold(float threshold) {
        this.threshold = threshold;
    }

    public float getThreshold() {
        return threshold;
    }

    public void setQuantizationLevels(float quantizationLevels) {
        this.quantizationLevels = quantizationLevels;
    }

    public float getQuantizationLevels() {
        return quantizationLevels;
    }
}
