/*
 * Three pieces work together: createFilterList gives the toolbar its names with their FilterType,
 * createFilter turns a FilterType into a fresh GPUImage filter, and FilterAdjuster wraps that
 * filter so a 0..100 seek bar value is mapped linearly onto the one parameter it controls. The
 * path runs from a name through getType and createFilter to a FilterAdjuster, whose canAdjust
 * tells whether setProgress will change anything.
 */
package gpu.filter;

import android.content.Context;

import java.util.ArrayList;
import java.util.List;

import jp.co.cyberagent.android.gpuimage.filter.GPUImageBrightnessFilter;
import jp.co.cyberagent.android.gpuimage.filter.GPUImageContrastFilter;
import jp.co.cyberagent.android.gpuimage.filter.GPUImageExposureFilter;
import jp.co.cyberagent.android.gpuimage.filter.GPUImageFilter;
import jp.co.cyberagent.android.gpuimage.filter.GPUImageGaussianBlurFilter;
import jp.co.cyberagent.android.gpuimage.filter.GPUImageGrayscaleFilter;
import jp.co.cyberagent.android.gpuimage.filter.GPUImageHueFilter;
import jp.co.cyberagent.android.gpuimage.filter.GPUImageSaturationFilter;
import jp.co.cyberagent.android.gpuimage.filter.GPUImageSepiaToneFilter;
import jp.co.cyberagent.android.gpuimage.filter.GPUImageSketchFilter;
import jp.co.cyberagent.android.gpuimage.filter.GPUImageVignetteFilter;

/**
 * GPUImage filters by type, the named list shown in the advanced filter toolbar, and an adjuster
 * that maps seek bar progress (0..100) onto a filter's main value.
 */
public class FilterFactory {

    public enum FilterType {
        NONE, CONTRAST, BRIGHTNESS, SEPIA, GRAYSCALE, HUE, SKETCH, SATURATION, EXPOSURE, VIGNETTE, GAUSSIAN_BLUR
    }

    /**
     * Two parallel lists: the name at index i belongs to the type at index i.
     */
    public static class FilterList {
        public List<String> names = new ArrayList<>();
        public List<FilterType> filters = new ArrayList<>();

        /**
         * Adding to both lists together keeps them the same length and aligned.
         */
        public void addFilter(String name, FilterType type) {
            names.add(name);
            filters.add(type);
        }

        public FilterType getType(String name) {
            // indexOf uses equals and returns the first match, so with duplicate names only the
            // earlier type is found; an unknown or null name gives NONE.
            int index = names.indexOf(name);
            return index < 0 ? FilterType.NONE : filters.get(index);
        }
    }

    public static FilterList createFilterList() {
        // Entries appear in the order added; GAUSSIAN_BLUR gets no entry, so getType never returns
        // it from this list.
        FilterList list = new FilterList();
        list.addFilter("None", FilterType.NONE);
        list.addFilter("Contrast", FilterType.CONTRAST);
        list.addFilter("Brightness", FilterType.BRIGHTNESS);
        list.addFilter("Sepia", FilterType.SEPIA);
        list.addFilter("Grayscale", FilterType.GRAYSCALE);
        list.addFilter("Exposure", FilterType.EXPOSURE);
        list.addFilter("Vignette", FilterType.VIGNETTE);
        list.addFilter("Hue", FilterType.HUE);
        list.addFilter("Sketch", FilterType.SKETCH);
        list.addFilter("Saturation", FilterType.SATURATION);
        return list;
    }

    /**
     * Each call builds a new filter instance; NONE, and any type without a case, gives the base
     * GPUImageFilter with no effect.
     */
    public static GPUImageFilter createFilter(Context context, FilterType type) {
        switch (type) {
            case CONTRAST:
                return new GPUImageContrastFilter();
            case BRIGHTNESS:
                return new GPUImageBrightnessFilter();
            case SEPIA:
                return new GPUImageSepiaToneFilter();
            case GRAYSCALE:
                return new GPUImageGrayscaleFilter();
            case HUE:
                return new GPUImageHueFilter();
            case SKETCH:
                return new GPUImageSketchFilter();
            case SATURATION:
                return new GPUImageSaturationFilter();
            case EXPOSURE:
                return new GPUImageExposureFilter();
            case VIGNETTE:
                return new GPUImageVignetteFilter();
            case GAUSSIAN_BLUR:
                return new GPUImageGaussianBlurFilter();
            default:
                return new GPUImageFilter();
        }
    }

    /**
     * Holds one filter and sets its main parameter from a percentage; it keeps no state besides
     * the filter.
     */
    public static class FilterAdjuster {
        private final GPUImageFilter filter;

        public FilterAdjuster(GPUImageFilter filter) {
            this.filter = filter;
        }

        /**
         * True for exactly the classes setProgress handles; grayscale, sketch and the base filter
         * give false.
         */
        public boolean canAdjust() {
            return filter instanceof GPUImageContrastFilter || filter instanceof GPUImageBrightnessFilter
                    || filter instanceof GPUImageSepiaToneFilter || filter instanceof GPUImageHueFilter
                    || filter instanceof GPUImageSaturationFilter || filter instanceof GPUImageExposureFilter
                    || filter instanceof GPUImageVignetteFilter || filter instanceof GPUImageGaussianBlurFilter;
        }

        public void setProgress(int progress) {
            // Each branch maps progress through range to the filter's own span, e.g. 50 gives
            // contrast 1.0, brightness 0.0, hue 180 and exposure 0. Progress is not clamped, so
            // 150 would give contrast 3.0. A filter matching no branch is left unchanged.
            if (filter instanceof GPUImageContrastFilter) {
                ((GPUImageContrastFilter) filter).setContrast(range(progress, 0.0f, 2.0f));
            } else if (filter instanceof GPUImageBrightnessFilter) {
                ((GPUImageBrightnessFilter) filter).setBrightness(range(progress, -1.0f, 1.0f));
            } else if (filter instanceof GPUImageSepiaToneFilter) {
                ((GPUImageSepiaToneFilter) filter).setIntensity(range(progress, 0.0f, 2.0f));
            } else if (filter instanceof GPUImageHueFilter) {
                ((GPUImageHueFilter) filter).setHue(range(progress, 0.0f, 360.0f));
            } else if (filter instanceof GPUImageSaturationFilter) {
                ((GPUImageSaturationFilter) filter).setSaturation(range(progress, 0.0f, 2.0f));
            } else if (filter instanceof GPUImageExposureFilter) {
                ((GPUImageExposureFilter) filter).setExposure(range(progress, -10.0f, 10.0f));
            } else if (filter instanceof GPUImageVignetteFilter) {
                ((GPUImageVignetteFilter) filter).setVignetteStart(range(progress, 0.0f, 1.0f));
            } else if (filter instanceof GPUImageGaussianBlurFilter) {
                ((GPUImageGaussianBlurFilter) filter).setBlurSize(range(progress, 0.0f, 1.0f));
            }
        }

        private static float range(int percentage, float start, float end) {
            // Linear map where 0 gives start and 100 gives end; exposure at 25 gives 20 * 25 / 100
            // - 10 = -5. Dividing by 100.0f keeps the result fractional.
            return (end - start) * percentage / 100.0f + start;
        }
    }
}
