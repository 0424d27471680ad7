/*
 * Builds the pages of the photo-grid settings pager by position: 0 is the grid background view, 1
 * is a strip of aspect-ratio tiles, 2 holds the corner radius and spacing seek bars, and 3 sets
 * stroke width. onCreateView picks each page's view, and onViewCreated wires it to MainActivity's
 * sticker view through listener classes. syncPageSetting refreshes the stroke page from the
 * sticker view for a given position.
 */
package app.collage.ui;

import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import app.minimize.com.seek_bar_compat.SeekBarCompat;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import com.bumptech.glide.request.RequestOptions;
import com.cyrira.components.GridtBackgroundView;
import com.cyrira.components.StrokeSettingView;
import com.cyrira.lovepip.MainActivity;
import com.cyrira.lovepip.R;
import com.ogaclejapan.smarttablayout.utils.v4.FragmentPagerItem;

import java.util.Arrays;
import java.util.List;

public class BackgroundTabFragment extends Fragment {

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Any position other than 0, 2 or 3 gets filter_image_action_bar. Page 1 uses it, and
        // onViewCreated expects a filterLinear container inside it.
        int position = FragmentPagerItem.getPosition(getArguments());

        if (position == 0) {
            // Background / Grid
            LinearLayout photoGridViewLayout = new GridtBackgroundView(getActivity());
            // A fixed id lets other code find this view with findViewById.
            photoGridViewLayout.setId(R.id.gridBackgroundViewId);
            photoGridViewLayout.setLayoutParams(new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
            return photoGridViewLayout;
        } else if (position == 2) {
            // Format
            return inflater.inflate(R.layout.grid_fortmat_action_bar, container, false);
        } else if (position == 3) {
            // Stroke
            StrokeSettingView strokeSettingLayout = new StrokeSettingView(getActivity());
            // syncPageSetting finds the stroke view by this id.
            strokeSettingLayout.setId(R.id.strokeSettingViewId);
            strokeSettingLayout.setLayoutParams(new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
            return strokeSettingLayout;
        } else {
            return inflater.inflate(R.layout.filter_image_action_bar, container, false);
        }
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        final int position = FragmentPagerItem.getPosition(getArguments());
        final MainActivity activity = (MainActivity) getActivity();
        // Page 0 needs no wiring here.
        if (position == 0) {
            // Nothing
        } else if (position == 2) {
            // Corner radius
            final SeekBarCompat seekBar = view.findViewById(R.id.seekBarRoundedCorner);
            // The corner radius is treated as a fraction of the bar's maximum; for example, 0.25
            // with max 100 gives progress 25. The int cast truncates.
            seekBar.setProgress((int)(activity.getStickerView().getPhotoGridCornerRadius()*seekBar.getMax()));
            seekBar.setOnSeekBarChangeListener(new GridRadiusSeekListener(this, activity));

            // Distance
            final SeekBarCompat gridDistanceSeekBar = view.findViewById(R.id.seekBarScale);
            // The grid distance uses the same fraction-to-progress scaling as the corner radius.
            gridDistanceSeekBar.setProgress((int)(activity.getStickerView().getPhotoGridDistance()*gridDistanceSeekBar.getMax()));
            gridDistanceSeekBar.setOnSeekBarChangeListener(new GridDistanceSeekListener(this, activity));
        } else if (position == 3) {
            // Stroke size
            ((StrokeSettingView)view).setHandler(new GridStrokeHandler(this, activity));
        } else if (position == 1) {
            // Aspect ratios
            final List<Integer> resIds = Arrays.asList(
                    R.drawable.photogrid_background_1_1,
                    R.drawable.photogrid_background_1_2,
                    R.drawable.photogrid_background_2_1,
                    R.drawable.photogrid_background_2_3,
                    R.drawable.photogrid_background_3_2,
                    R.drawable.photogrid_background_4_5,
                    R.drawable.photogrid_background_5_4,
                    R.drawable.photogrid_background_3_4,
                    R.drawable.photogrid_background_4_3,
                    R.drawable.photogrid_background_9_16,
                    R.drawable.photogrid_background_16_9,
                    R.drawable.photogrid_background_9_21,
                    R.drawable.photogrid_background_21_9,
                    R.drawable.photogrid_background_f
            );

                // This list, resIds and names must have the same length and order, because the
                // loop below indexes all three by i.
                final List<Integer> resThumbIds = Arrays.asList(
                        R.drawable.thumb_photogrid_background_1_1,
                        R.drawable.thumb_photogrid_background_1_2,
                        R.drawable.thumb_photogrid_background_2_1,
                        R.drawable.thumb_photogrid_background_2_3,
                        R.drawable.thumb_photogrid_background_3_2,
                        R.drawable.thumb_photogrid_background_4_5,
                        R.drawable.thumb_photogrid_background_5_4,
                        R.drawable.thumb_photogrid_background_3_4,
                        R.drawable.thumb_photogrid_background_4_3,
                        R.drawable.thumb_photogrid_background_9_16,
                        R.drawable.thumb_photogrid_background_16_9,
                        R.drawable.thumb_photogrid_background_9_21,
                        R.drawable.thumb_photogrid_background_21_9,
                        R.drawable.thumb_photogrid_background_f
                );

            // These labels are shown under each tile, matched to the drawables by index.
            final List<String> names = Arrays.asList(
                    "1:1","1:2","2:1","2:3","3:2","4:5","5:4","3:4","4:3","9:16","16:9","9:21","21:9","f"
            );

            // Load the custom grids
            ViewGroup filterLinearLayout               = view.findViewById(R.id.filterLinear);
            filterLinearLayout.setBackgroundColor(Color.TRANSPARENT);
            DisplayMetrics metrics                  = getResources().getDisplayMetrics();
            // Six square tiles fit across the screen. For example, a 1080 px width gives (1080 -
            // 25) / 6 = 175 px with integer division.
            int widthImage                          = (metrics.widthPixels - 25)/ 6;
            // A single params object is shared by every tile.
            LinearLayout.LayoutParams linearParams  = new LinearLayout.LayoutParams(widthImage, widthImage);
            // Each tile gets 5 px of margin on its left and bottom only.
            linearParams.setMargins(5, 0, 0, 5);

            for (int i = 0; i < resIds.size(); i++) {
                View filterItemView             = getLayoutInflater().inflate(R.layout.grid_layout_item, filterLinearLayout, false);
                filterItemView.setLayoutParams(linearParams);

                ImageView resultImageView = filterItemView.findViewById(R.id.button_image_id);
                // Only the thumbnails are loaded for display. With skipMemoryCache they are not
                // kept in Glide's memory cache, and a spinner shows until each one loads.
                RequestBuilder<Drawable> load = Glide.with(this).load((Object) resThumbIds.get(i));
                load.apply(new RequestOptions().centerCrop().skipMemoryCache(true).placeholder(R.drawable.loading_spinner));
                load.into(resultImageView);

                TextView textView = filterItemView.findViewById(R.id.button_text_id);
                textView.setIncludeFontPadding(false);
                textView.setPadding(0, 0, 0, 0);
                textView.setText(names.get(i));

                filterLinearLayout.addView(filterItemView);
                // The listener gets the full-size drawables, the labels and the tile index, not
                // the thumbnails.
                filterItemView.setOnClickListener(new GridLayoutTapListener(this, activity, names, i, resIds));
            }
        }
    }

    /**
     * Only page 3 has a value to refresh. findViewById returns null while that page's view is not
     * in the pager, so nothing happens then.
     */
    public static void syncPageSetting(ViewPager parent, int position) {
        // The pager's context must be a MainActivity, or this cast throws.
        MainActivity activity = (MainActivity) parent.getContext();
        if (position == 3) {
            StrokeSettingView strokeSettingView = parent.findViewById(R.id.strokeSettingViewId);
            if (strokeSettingView != null)
                strokeSettingView.setValue(activity.getStickerView().getGridStrokeWidth());
        }
    }
}
