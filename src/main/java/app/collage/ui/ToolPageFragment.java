/*
 * Builds one of four tool pages for a pager, chosen by the position stored in the fragment's
 * arguments. Position 0 is a blur slider with optional cascade and distance sliders, 1 is a row of
 * aspect-ratio presets, 2 is a shape settings view and 3 is a stroke settings view. onCreateView
 * creates the page's view, and onViewCreated attaches listeners and handlers, seeding values from
 * the BlurImageView that encloses the page. The static refreshPage resyncs pages 0, 2 and 3 from a
 * given BlurImageView. The handlers reach the BlurImageView by walking up from the page view.
 */
package app.collage.ui;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewParent;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import app.rater.ViewAnimations;
import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import com.bumptech.glide.request.RequestOptions;
import com.cyrira.components.BlurImageView;
import com.cyrira.components.ShapeSettingView;
import com.cyrira.components.StrokeSettingView;
import com.cyrira.lovepip.MainActivity;
import com.cyrira.lovepip.R;
import com.cyrira.sticker.ShapeSticker;
import com.ogaclejapan.smarttablayout.utils.v4.FragmentPagerItem;

import java.util.Arrays;
import java.util.List;

public class ToolPageFragment extends Fragment {
    /**
     * Finds each page's controls by id anywhere in the pager, which works because pages 2 and 3
     * get fixed ids in onCreateView. Position 1 and positions above 3 do nothing, and a page not
     * yet created is skipped by the null checks.
     */
    public static void refreshPage(ViewPager viewPager, int i, BlurImageView blurImageView) {
        if (i == 0) {
            SeekBar seekBar = (SeekBar) viewPager.findViewById(R.id.seekBarBlur);
            if (seekBar != null) {
                // Blur percent is a fraction scaled to the bar's max and truncated: 0.257 with a
                // max of 100 gives progress 25.
                seekBar.setProgress((int) (seekBar.getMax() * blurImageView.getBlurPercent()));
            }
        } else if (i == 2) {
            ShapeSettingView shapeSettingView = (ShapeSettingView) viewPager.findViewById(R.id.shapeSettingViewId);
            if (shapeSettingView != null) {
                ShapeSticker shapeSticker = (ShapeSticker) blurImageView.getStickerView().getStickerAt(0);
                if (shapeSticker != null) {
                    shapeSettingView.setSelection(shapeSticker.getShapeSelection(), shapeSticker.getShapeOption());
                }
            }
        } else if (i == 3) {
            StrokeSettingView strokeSettingView = (StrokeSettingView) viewPager.findViewById(R.id.strokeSettingViewId);
            if (strokeSettingView != null) {
                ShapeSticker shapeSticker2 = (ShapeSticker) blurImageView.getStickerView().getStickerAt(0);
                if (shapeSticker2 != null) {
                    strokeSettingView.setValue(shapeSticker2.getStrokeValue());
                }
            }
        }
    }

    @Override
    public View onCreateView(LayoutInflater layoutInflater, ViewGroup viewGroup, Bundle bundle) {
        // onViewCreated reads the same position again, so both methods must agree on what each
        // number builds.
        int position = FragmentPagerItem.getPosition(getArguments());
        if (position == 0) {
            return layoutInflater.inflate(R.layout.blur_fortmat_action_bar, viewGroup, false);
        }
        if (position == 1) {
            return layoutInflater.inflate(R.layout.filter_image_action_bar, viewGroup, false);
        }
        if (position == 2) {
            // Pages 2 and 3 are created in code and given fixed ids, which refreshPage relies on
            // to find them; they fill the width and wrap their height.
            ShapeSettingView shapeSettingView = new ShapeSettingView(getContext());
            shapeSettingView.setId(R.id.shapeSettingViewId);
            shapeSettingView.setLayoutParams(new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
            return shapeSettingView;
        } else if (position != 3) {
            // Any position other than 0 to 3 gets no view.
            return null;
        } else {
            StrokeSettingView strokeSettingView = new StrokeSettingView(getContext());
            strokeSettingView.setId(R.id.strokeSettingViewId);
            strokeSettingView.setLayoutParams(new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
            return strokeSettingView;
        }
    }

    @Override
    public void onViewCreated(View view, Bundle bundle) {
        super.onViewCreated(view, bundle);
        int position = FragmentPagerItem.getPosition(getArguments());
        ViewParent blurParent;
        if (position == 0) {
            SeekBar seekBar = (SeekBar) view.findViewById(R.id.seekBarBlur);
            seekBar.setOnSeekBarChangeListener(new BlurStopSeekListener(this, view));
            // The cascade and distance rows stay hidden unless getExtraSetting() returns 6
            // or 14.
            if (((MainActivity) getContext()).getExtraSetting() == 6 || ((MainActivity) getContext()).getExtraSetting() == 14) {
                view.findViewById(R.id.lnCascade).setVisibility(View.VISIBLE);
                SeekBar seekBar2 = (SeekBar) view.findViewById(R.id.seekBarCascade);
                // Without an enclosing BlurImageView, the cascade and distance bars keep their
                // layout progress but still get listeners.
                blurParent = ViewAnimations.findParentOfType(view, BlurImageView.class);
                if (blurParent != null) {
                    seekBar2.setProgress(((BlurImageView) blurParent).getCascadingNumber());
                }
                seekBar2.setOnSeekBarChangeListener(new CascadeNumberSeekListener(this, view));
                view.findViewById(R.id.lnDistance).setVisibility(View.VISIBLE);
                SeekBar seekBar3 = (SeekBar) view.findViewById(R.id.seekBarDistance);
                if (blurParent != null) {
                    // Cascading distance is a fraction scaled to the bar's max and rounded: 0.26
                    // with a max of 50 gives 13.
                    seekBar3.setProgress(Math.round(((BlurImageView) blurParent).getCascadingDistance() * seekBar3.getMax()));
                }
                seekBar3.setOnSeekBarChangeListener(new CascadeDistanceSeekListener(this, view));
            }
            // Looked up again here because the cascade branch above runs only for settings 6 and
            // 14.
            blurParent = ViewAnimations.findParentOfType(view, BlurImageView.class);
            if (blurParent != null) {
                seekBar.setProgress((int) (seekBar.getMax() * ((BlurImageView) blurParent).getBlurPercent()));
            }
        } else if (position == 1) {
            // Thumbnails and labels are parallel lists matched by index, with 14 entries each, so
            // adding a preset means adding to both. The first entry, ic_none with the label
            // Origin, comes before the ratio presets.
            Integer[] numArr = new Integer[]{R.drawable.ic_none, R.drawable.thumb_photogrid_background_1_1, R.drawable.thumb_photogrid_background_1_2, R.drawable.thumb_photogrid_background_2_1, R.drawable.thumb_photogrid_background_2_3, R.drawable.thumb_photogrid_background_3_2, R.drawable.thumb_photogrid_background_4_5, R.drawable.thumb_photogrid_background_5_4, R.drawable.thumb_photogrid_background_3_4, R.drawable.thumb_photogrid_background_4_3, R.drawable.thumb_photogrid_background_9_16, R.drawable.thumb_photogrid_background_16_9, R.drawable.thumb_photogrid_background_9_21, R.drawable.thumb_photogrid_background_21_9};
            List thumbIds = Arrays.asList(numArr);
            List labels = Arrays.asList(new String[]{"Origin", "1:1", "1:2", "2:1", "2:3", "3:2", "4:5", "5:4", "3:4", "4:3", "9:16", "16:9", "9:21", "21:9"});
            ViewGroup viewGroup = (ViewGroup) view.findViewById(R.id.filterLinear);
            viewGroup.setBackgroundColor(Color.TRANSPARENT);
            // Cell size is an eighth of the screen width less 35 pixels, using integer division: a
            // 1080 px wide screen gives (1080 - 35) / 8 = 130 px square cells.
            int i = (getResources().getDisplayMetrics().widthPixels - 35) / 8;
            LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(i, i);
            layoutParams.setMargins(5, 0, 0, 5);
            LayoutInflater layoutInflater = (LayoutInflater) getContext().getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            for (int i2 = 0; i2 < thumbIds.size(); i2++) {
                View inflate = layoutInflater.inflate(R.layout.grid_layout_item, viewGroup, false);
                inflate.setLayoutParams(layoutParams);
                ImageView imageView = (ImageView) inflate.findViewById(R.id.button_image_id);
                RequestBuilder<Drawable> requestBuilder = Glide.with(this).load(thumbIds.get(i2));
                // Each thumbnail bypasses Glide's memory cache and is centre-cropped to the square
                // cell, with a spinner placeholder shown until it loads.
                requestBuilder.apply(new RequestOptions().centerCrop().skipMemoryCache(true).placeholder(R.drawable.loading_spinner));
                requestBuilder.into(imageView);
                TextView textView = (TextView) inflate.findViewById(R.id.button_text_id);
                textView.setIncludeFontPadding(false);
                textView.setPadding(0, 0, 0, 0);
                textView.setText((CharSequence) labels.get(i2));
                viewGroup.addView(inflate);
                // Every preset item gets a new BlurPresetClickListener built from the fragment and
                // the page root view.
                inflate.setOnClickListener(new BlurPresetClickListener(this, view));
            }
        } else if (position == 2) {
            ((ShapeSettingView) view).setHandler(new BlurShapeSettingHandler(this, view));
        } else if (position == 3) {
            // Page 2 only gets its handler, but page 3 is also seeded here from the current shape
            // sticker, as refreshPage does for position 3.
            StrokeSettingView strokeSettingView = (StrokeSettingView) view;
            strokeSettingView.setHandler(new StrokeSettingHandler(this, view));
            blurParent = ViewAnimations.findParentOfType(view, BlurImageView.class);
            if (blurParent != null) {
                // Index 0 must hold a ShapeSticker or this cast throws.
                ShapeSticker shapeSticker = (ShapeSticker) ((BlurImageView) blurParent).getStickerView().getStickerAt(0);
                if (shapeSticker != null) {
                    strokeSettingView.setValue(shapeSticker.getStrokeValue());
                }
            }
        }
    }
}
