/*
 * Builds and wires the four pages of the shape sticker editor pager, chosen by the page position
 * stored in the fragment arguments: 0 is a setting view, 1 a mask grid, 2 a shadow switch and seek
 * bar, and 3 a filter combo. onCreateView makes each page's view, and onViewCreated attaches
 * handlers that change the activity's selected sticker. refreshSettingValue is called from outside
 * to push a sticker's values back into the controls it finds by id in the pager. The mask grid
 * shows only an unlocked prefix of its items, plus an add-more entry that leads to LoadMoreAction.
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
import app.collage.model.BackgroundItem;
import app.rater.SharedPrefsHelper;

import com.cyrira.components.ComboFilter;
import com.cyrira.components.SelectBackgroundView;
import com.cyrira.components.StickerSettingView;
import com.cyrira.lovepip.MainActivity;
import com.cyrira.lovepip.R;
import com.cyrira.sticker.ShapeSticker;
import com.ogaclejapan.smarttablayout.utils.v4.FragmentPagerItem;

import java.util.ArrayList;

public class EditorPagerFragment extends Fragment {

    /**
     * Loads the items listed in the category's XML asset. The free count comes from an integer
     * resource whose name equals the category, so each category needs a matching resource or the
     * lookup fails.
     */
    static void loadShapeList(final MainActivity activity, View view, String category) {
        ArrayList<BackgroundItem> list = BackgroundItem.loadItems(activity, category + ".xml");
        int freeCount = activity.getResources().getInteger(activity.getResources().getIdentifier(category, "integer", activity.getPackageName()));
        SharedPrefsHelper prefs = activity.getSettings();
        // The visible count is the larger of the stored unlock count and the free count. For
        // example, stored 20 and free 10 show 20, and a full version shows every item.
        int startIndex = Math.max(prefs.getInt(category), freeCount);
        if (activity.isFullVersion()) {
            startIndex = list.size();
        }
        ArrayList items;
        // When items remain hidden, the same add-more entry is put at both the end and the start
        // of the shown prefix. Otherwise the full list is shown as is.
        if (startIndex < list.size()) {
            items = new ArrayList<>(list.subList(0, startIndex));
            BackgroundItem obj = new BackgroundItem();
            obj.imagePath = "file:///android_asset/Shape/btn_addmore.png";
            obj.thumbnail = "file:///android_asset/Shape/btn_addmore.png";
            items.add(obj);
            items.add(0, obj);
        } else {
            items = list;
        }
        // The callback gets the full list and the free count so the add-more flow can work out
        // which items come next.
        StickerSelectCallback callback = new StickerSelectCallback(activity, category, prefs, freeCount, list, view);
        ((SelectBackgroundView) view).setBackgrounds(items, callback);
    }

    @Override
    public View onCreateView(final LayoutInflater inflater, final ViewGroup container, final Bundle savedInstanceState) {
        // Any position other than 0 to 3 returns null, so that page has no view.
        int position = FragmentPagerItem.getPosition(getArguments());
        View v = null;
        if (position == 0) {
            StickerSettingView stickerSettingView = new StickerSettingView(getContext());
            stickerSettingView.setId(R.id.stickerSettingViewId);
            stickerSettingView.setLayoutParams(new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
            v = stickerSettingView;
        } else if (position == 1) {
            SelectBackgroundView stickerSettingView = new SelectBackgroundView(getContext());
            stickerSettingView.setId(R.id.shapeSettingViewId);
            stickerSettingView.setLayoutParams(new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
            v = stickerSettingView;
        } else if (position == 2) {
            v = inflater.inflate(R.layout.art_collage_shadow_view, container, false);
        } else if (position == 3) {
            ComboFilter comboFilterView = new ComboFilter(getContext(), getChildFragmentManager(), R.id.userComboFilterViewPagerId);
            comboFilterView.setId(R.id.frameComboFilterId);
            comboFilterView.setLayoutParams(new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
            v = comboFilterView;
        }
        return v;
    }

    @Override
    public void onViewCreated(final View view, final Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        final int position = FragmentPagerItem.getPosition(getArguments());
        // getContext is cast to MainActivity, so this fragment must be hosted by that activity.
        MainActivity activity = (MainActivity) getContext();

        if (position == 0) {
            StickerSettingView settingView = (StickerSettingView) view;
            settingView.setSettingHandler(new EditToolbarCallback(this, activity));
        } else if (position == 1) {
            loadShapeList(activity, view, "ArtScrapbook");
        } else if (position == 2) {
            SwitchCompat shadow = (SwitchCompat) view.findViewById(R.id.switchShadow);
            SeekBarCompat seekBar = (SeekBarCompat) view.findViewById(R.id.seekBarShadow);
            // The shadow bar starts at 60 percent of its maximum. It is set before any listener is
            // attached, so this starting value reaches no listener.
            seekBar.setProgress(Math.round(seekBar.getMax() * 0.6F));
            seekBar.setOnSeekBarChangeListener(new ShapeShadowSeekListener(this, activity));
            shadow.setOnCheckedChangeListener(new ShapeShadowSwitchListener(this, activity, seekBar));
        } else if (position == 3) {
            ComboFilter comboFilterView = (ComboFilter) view;
            comboFilterView.setHandler(new FilterHandler(this, activity));
        }
    }

    /**
     * Controls are looked up by id inside the pager, so a page not yet created is skipped by the
     * null checks. Positions 1 and 3 have nothing to refresh.
     */
    public static void refreshSettingValue(ViewPager vpEditor, int position, ShapeSticker sticker) {
        if (position == 0) {
            StickerSettingView stickerSettingView = (StickerSettingView) vpEditor.findViewById(R.id.stickerSettingViewId);
            if (stickerSettingView != null) {
                stickerSettingView.setValue(sticker.getAlpha());
            }
        } else if (position == 2) {
            SeekBarCompat seekBar = (SeekBarCompat) vpEditor.findViewById(R.id.seekBarShadow);
            if (seekBar != null) {
                MainActivity activity = (MainActivity) vpEditor.getContext();
                // The bar is updated only while a ShapeSticker is selected, but the ratio is read
                // from the passed sticker. The ratio is scaled to the bar, so 0.25 with a maximum
                // of 100 gives 25.
                if (activity.getSelectedSticker() instanceof ShapeSticker) {
                    seekBar.setProgress(Math.round(sticker.getShadowRatio() * seekBar.getMax()));
                }
            }
        }
    }

}
