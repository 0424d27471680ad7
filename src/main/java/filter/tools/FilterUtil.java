/*
 * Maps a position in the filter_list_name string array to a GPUImage filter by reading that
 * entry's text and matching it against fixed names.
 */
package filter.tools;

import android.content.Context;

import com.cyrira.lovepip.R;

import jp.co.cyberagent.android.gpuimage.filter.GPUImageBrightnessFilter;
import jp.co.cyberagent.android.gpuimage.filter.GPUImageContrastFilter;
import jp.co.cyberagent.android.gpuimage.filter.GPUImageFilter;
import jp.co.cyberagent.android.gpuimage.filter.GPUImageGrayscaleFilter;
import jp.co.cyberagent.android.gpuimage.filter.GPUImageMonochromeFilter;
import jp.co.cyberagent.android.gpuimage.filter.GPUImageSepiaToneFilter;
import jp.co.cyberagent.android.gpuimage.filter.GPUImageSmoothToonFilter;
import jp.co.cyberagent.android.gpuimage.filter.GPUImageVignetteFilter;

/**
 * The filter for an entry of R.array.filter_list_name, chosen by the entry's name.
 */
public class FilterUtil {

    public static GPUImageFilter createFilter(Context context, int position) {
        // The position indexes the resource array directly, so one outside it throws
        // ArrayIndexOutOfBoundsException.
        String name = context.getResources().getStringArray(R.array.filter_list_name)[position];
        // String switch matching is exact and case-sensitive, so the array text must spell each
        // name just as the cases do, e.g. "Smoothtoon" and not "SmoothToon".
        switch (name) {
            case "Monochrome":
                return new GPUImageMonochromeFilter();
            case "Smoothtoon":
                return new GPUImageSmoothToonFilter();
            case "Sepia":
                return new GPUImageSepiaToneFilter();
            case "Grayscale":
                return new GPUImageGrayscaleFilter();
            case "Contrast":
                return new GPUImageContrastFilter();
            case "Brightness":
                return new GPUImageBrightnessFilter();
            case "Vignette":
                return new GPUImageVignetteFilter();
            // Any unmatched name yields the base GPUImageFilter, which passes the image through
            // unchanged.
            default:
                return new GPUImageFilter();
        }
    }
}
