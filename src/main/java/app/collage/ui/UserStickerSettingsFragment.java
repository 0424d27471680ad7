/*
 * Builds one page of the photo-sticker settings pager, with the page index read from the fragment
 * arguments. onCreateView creates the settings view for that index and gives a fixed id to the
 * pages that refreshPageSetting looks up. onViewCreated reads the same index and attaches the
 * handler that writes changes back to the selected sticker. refreshPageSetting works the other
 * way, copying a ShapeSticker's values into a page that is already built.
 */
package app.collage.ui;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import com.cyrira.components.ComboFilter;
import com.cyrira.components.FrameBorderView;
import com.cyrira.components.ShadowSettingView;
import com.cyrira.components.ShapeSettingView;
import com.cyrira.components.StickerSettingView;
import com.cyrira.components.StrokeSettingView;
import com.cyrira.lovepip.MainActivity;
import com.cyrira.lovepip.R;
import com.cyrira.sticker.ShapeSticker;
import com.ogaclejapan.smarttablayout.utils.v4.FragmentPagerItem;

/**
 * Settings pager of a user photo sticker: 0 format, 1 shape, 2 border, 3 filter, 4 frame,
 * 5 shadow.
 */
public class UserStickerSettingsFragment extends Fragment {

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        int position = FragmentPagerItem.getPosition(getArguments());
        View v = null;
        // Only indexes 0 to 5 create a view; any other index leaves v null.
        if (position == 0) {
            v = new StickerSettingView(getContext());
            v.setId(R.id.stickerSettingViewId);
        } else if (position == 1) {
            v = new ShapeSettingView(getContext());
            v.setId(R.id.shapeSettingViewId);
        } else if (position == 2) {
            v = new StrokeSettingView(getContext());
            v.setId(R.id.strokeSettingViewId);
        } else if (position == 3) {
            // The filter and frame pages get no id, and refreshPageSetting has no branch for
            // indexes 3 and 4.
            v = new ComboFilter(getContext(), getChildFragmentManager(), R.id.userStickerComboFilterViewPagerId);
        } else if (position == 4) {
            v = new FrameBorderView(getContext());
        } else if (position == 5) {
            v = new ShadowSettingView(getContext());
            v.setId(R.id.shadowSettingViewId);
        }
        // Each page fills the pager's width and is only as tall as its content.
        v.setLayoutParams(new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        return v;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        int position = FragmentPagerItem.getPosition(getArguments());
        // The host context is cast to MainActivity, so this fragment must be attached to one.
        MainActivity activity = (MainActivity) getContext();
        // Each cast matches the view type that onCreateView made for the same index, so both
        // methods must keep the same numbering.
        if (position == 0) {
            ((StickerSettingView) view).setSettingHandler(new UserStickerSettingHandler(this, activity));
        } else if (position == 1) {
            ((ShapeSettingView) view).setHandler(new ShapeStickerShapeHandler(this, activity));
        } else if (position == 2) {
            ((StrokeSettingView) view).setHandler(new ShapeStickerStrokeHandler(this, activity));
        } else if (position == 3) {
            ((ComboFilter) view).setHandler(new FilterSelectHandler(this, activity));
        } else if (position == 4) {
            ((FrameBorderView) view).setHandler(new NinePatchHandler(this, activity));
        } else if (position == 5) {
            ((ShadowSettingView) view).setHandler(new StickerShadowHandler(this, activity));
        }
    }

    /**
     * Shows the sticker's values on the page at position. A page not created yet is not found and
     * is skipped.
     */
    public static void refreshPageSetting(ViewPager viewPager, int position, ShapeSticker sticker) {
        // A null sticker refreshes nothing.
        if (sticker == null) return;
        if (position == 0) {
            // findViewById searches the whole pager, so the id finds the page wherever it sits
            // among the pager's children.
            StickerSettingView settingView = (StickerSettingView) viewPager.findViewById(R.id.stickerSettingViewId);
            // The format page shows the sticker's alpha, the same value
            // UserStickerSettingHandler.onValueChanged writes through setAlpha.
            if (settingView != null) settingView.setValue(sticker.getAlpha());
        } else if (position == 1) {
            ShapeSettingView shapeView = (ShapeSettingView) viewPager.findViewById(R.id.shapeSettingViewId);
            if (shapeView != null) shapeView.setSelection(sticker.getShapeSelection(), sticker.getShapeOption());
        } else if (position == 2) {
            StrokeSettingView strokeView = (StrokeSettingView) viewPager.findViewById(R.id.strokeSettingViewId);
            if (strokeView != null) strokeView.setValue(sticker.getStrokeValue());
        } else if (position == 5) {
            ShadowSettingView shadowView = (ShadowSettingView) viewPager.findViewById(R.id.shadowSettingViewId);
            if (shadowView != null) shadowView.setValue(sticker.getShadowRatio());
        }
    }
}
