/*
 * Each page of the sticker tab pager shows one sticker category as a four-column grid.
 * onCreateView inflates the page and tags it with its position, and onViewCreated finds the
 * enclosing StickerTabView to get the category at that position. populateGrid works out how many
 * stickers are unlocked from stored settings, the free count and the activity's full-version and
 * ads-removed flags. It adds an add-more entry when some stickers stay locked, and it is static so
 * it can also refill an existing grid.
 */
package app.collage.ui;

import android.content.Context;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewParent;
import android.widget.AbsListView;
import android.widget.GridView;

import lib.app.widget.StickerAdapter;
import lib.core.model.StickerItem;
import app.rater.AppUtils;
import app.rater.SharedPrefsHelper;
import app.rater.ViewAnimations;

import com.cyrira.components.StickerTabView;
import com.cyrira.lovepip.BaseActivity;
import com.cyrira.lovepip.MainActivity;
import com.cyrira.lovepip.R;
import com.ogaclejapan.smarttablayout.utils.v4.FragmentPagerItem;

import java.util.ArrayList;

public class StickerPagerFragment extends Fragment {

    @Override
    public View onCreateView(final LayoutInflater inflater, final ViewGroup container, final Bundle savedInstanceState) {
        final int position = FragmentPagerItem.getPosition(getArguments());
        final View v = inflater.inflate(R.layout.sticker_pager_item, container, false);
        // The tag, such as "StickerTab2", marks the page view with its pager position.
        v.setTag("StickerTab" + position);
        return v;
    }

    @Override
    public void onViewCreated(final View view, final Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        final int position = FragmentPagerItem.getPosition(getArguments());
        MainActivity activity = (MainActivity) getContext();
        final GridView gridView = (GridView) view.findViewById(R.id.gridview);
        // Grid spacing is 6 times the screen scale, for example 12 px at a scale of 2.
        final int margin = (int) (AppUtils.getScreenScale(activity) * 6);
        gridView.setHorizontalSpacing(margin);
        gridView.setVerticalSpacing(margin);
        ViewParent parent = ViewAnimations.findParentOfType(view, StickerTabView.class);
        if (parent != null) {
            StickerItem stickerItem = (StickerItem) ((StickerTabView) parent).getListSticker().get(position);
            populateGrid(gridView, stickerItem);
        }
    }

    public static void populateGrid(GridView gridView, StickerItem stickerItem) {
        // The column width splits the screen width, minus 30 px, into four. For example, a 1080 px
        // screen gives 262.
        int columnWidth = (gridView.getResources().getDisplayMetrics().widthPixels - 30) / 4;
        SharedPrefsHelper prefsHelper = new SharedPrefsHelper(gridView.getContext().getSharedPreferences("Settings", Context.MODE_PRIVATE));
        int size = prefsHelper.getInt("Sticker" + stickerItem.name);
        // The unlocked count is the larger of the stored count and the free count, capped at the
        // number of paths. For example, stored 0, free 12 and 30 paths give 12.
        int maxSize = Math.min(Math.max(size, stickerItem.freeCount), stickerItem.paths.size());
        BaseActivity activity = (BaseActivity) gridView.getContext();
        if (activity.isFullVersion()) {
            maxSize = stickerItem.paths.size();
        } else if (activity.isAdsRemoved()) {
            // With ads removed, a category with nothing unlocked still shows up to 25 stickers.
            if(maxSize == 0){
                maxSize = Math.min(25, stickerItem.paths.size());
            }
        }
        // The prefix is copied into a new list, so the entries added below do not change
        // stickerItem.paths.
        ArrayList<String> items = new ArrayList<>(stickerItem.paths.subList(0, maxSize));
        // An empty prefix gets no add-more entry. Otherwise, when some paths are hidden, the
        // add-more entry is placed at both ends.
        if(maxSize == 0){
            items.clear();
        }else if (items.size() < stickerItem.paths.size()) {
            items.add("file:///android_asset/Shape/btn_addmore.png");
            items.add(0, "file:///android_asset/Shape/btn_addmore.png");
        }
        gridView.setAdapter(new StickerAdapter(gridView.getContext(), items, new AbsListView.LayoutParams(columnWidth, columnWidth), 0, false));
        gridView.setOnItemClickListener(new GridItemClickListener(gridView, items, stickerItem));
    }
}
