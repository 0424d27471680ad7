/*
 * Runs a two-page pager for collage background and shadow. Page 0 is a SelectBackgroundView that
 * the activity fills through reloadGridBackgrounds. Page 1 is the shadow layout, whose switch and
 * seek bar drive the sticker view's mask shadow through ShadowSwitchListener and
 * ShadowSeekListener. syncSeekBar reloads the bar from the sticker view's shadow percent for page
 * 1.
 */
package app.collage.ui;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.SwitchCompat;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import app.minimize.com.seek_bar_compat.SeekBarCompat;

import com.cyrira.components.SelectBackgroundView;
import com.cyrira.lovepip.MainActivity;
import com.cyrira.lovepip.R;
import com.ogaclejapan.smarttablayout.utils.v4.FragmentPagerItem;

public class ShadowPageFragment extends Fragment {

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        int position = FragmentPagerItem.getPosition(getArguments());

        if (position == 0) {
            // Background / Grid
            SelectBackgroundView selectBackgroundViewLayout = new SelectBackgroundView(getActivity());
            selectBackgroundViewLayout.setId(R.id.gridBackgroundViewId);
            selectBackgroundViewLayout.setLayoutParams(new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
            return selectBackgroundViewLayout;
        } else if (position == 1) {
            // Shadow
            return inflater.inflate(R.layout.art_collage_shadow_view, container, false);
        }
        // Any other position gets no view, so onViewCreated is not called for it.
        return null;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        int position = FragmentPagerItem.getPosition(getArguments());
        MainActivity activity = (MainActivity) getActivity();
        if (position == 0) {
            activity.reloadGridBackgrounds();
        } else if (position == 1) {
            SwitchCompat shadowCheckBox = view.findViewById(R.id.switchShadow);
            SeekBarCompat shadowSeekBar = view.findViewById(R.id.seekBarShadow);
            // The bar starts at 60% of its maximum (60 of 100), whatever the sticker view holds,
            // until syncSeekBar updates it.
            shadowSeekBar.setProgress(Math.round(0.6f * shadowSeekBar.getMax()));

            shadowSeekBar.setOnSeekBarChangeListener(new ShadowSeekListener(this, activity));

            shadowCheckBox.setOnCheckedChangeListener(new ShadowSwitchListener(this, shadowSeekBar, activity));
        }
    }

    public static void syncSeekBar(ViewPager parent, int position) {
        if (position == 1) {
            SeekBarCompat mShadowSeekBar = parent.findViewById(R.id.seekBarShadow);
            // The bar is null while page 1's view is not in the pager.
            if (mShadowSeekBar != null) {
                MainActivity activity = (MainActivity) parent.getContext();
                // The stored fraction is scaled to the bar and rounded; for example, 0.45 with max
                // 100 gives 45.
                mShadowSeekBar.setProgress(Math.round(activity.getStickerView().getPaintMaskShadowPercent() * mShadowSeekBar.getMax()));
            }
        }
    }
}
