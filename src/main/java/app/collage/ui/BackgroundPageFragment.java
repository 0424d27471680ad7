/*
 * Shows one pager page of backgrounds for a category. onCreateView builds an empty
 * SelectBackgroundView. onViewCreated reads the category key at this page's position from the list
 * stored as the parent ViewPager's tag, and loadBackgrounds fills the view.
 * MoreBackgroundsCallback calls loadBackgrounds again after raising the unlock count, which
 * rebuilds the same view in place.
 */
package app.collage.ui;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import app.collage.model.BackgroundItem;
import app.rater.SharedPrefsHelper;

import com.cyrira.components.SelectBackgroundView;
import com.cyrira.lovepip.MainActivity;
import com.ogaclejapan.smarttablayout.utils.v4.FragmentPagerItem;

import java.util.ArrayList;
import java.util.List;

public class BackgroundPageFragment extends Fragment {

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        FragmentPagerItem.getPosition(getArguments());

        SelectBackgroundView selectBackgroundViewLayout = new SelectBackgroundView(getActivity());
        selectBackgroundViewLayout.setLayoutParams(new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        return selectBackgroundViewLayout;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        int position = FragmentPagerItem.getPosition(getArguments());
        MainActivity activity = (MainActivity) getActivity();
        // The page is filled only when its parent carries a tag. That parent must be a ViewPager,
        // or the cast throws, and its tag must be a list of category keys with an entry at this
        // position.
        if (view.getParent() != null && ((ViewPager) view.getParent()).getTag() != null) {
            final ViewPager pager = (ViewPager) view.getParent();
            final List<String> categories = (List<String>) pager.getTag();
            loadBackgrounds(activity, view, categories.get(position));
        }
    }

    /**
     * Fills the view with the unlocked backgrounds of the given category, adding a
     * "more" entry at both ends when some are still locked.
     */
    static void loadBackgrounds(MainActivity activity,View view, String key) {
        // The category's items are read by BackgroundItem.loadItems from a file named after the
        // key.
        ArrayList list = BackgroundItem.loadItems(activity, key+".xml");

        // The free count comes from an integer resource whose name equals the key. If no such
        // resource exists, getIdentifier returns 0 and getInteger throws
        // Resources.NotFoundException.
        int count = activity.getResources().getInteger(activity.getResources().getIdentifier(key, "integer", activity.getPackageName()));
        SharedPrefsHelper settings = activity.getSettings();
        // The unlocked count is the larger of the stored count and the free count; for example,
        // stored 0 and free 15 give 15. The full version unlocks every item.
        int maxCount = Math.max(settings.getInt(key), count);
        if (activity.isFullVersion()) {
            maxCount = list.size();
        }
        // When every item is unlocked, the whole list is shown with no "more" entry. Otherwise
        // maxCount is below the size, so the subList call below stays in range.
        boolean addMoreButton = maxCount < list.size();

        ArrayList filterList = list;
        if (addMoreButton) {
            filterList = new ArrayList(list.subList(0, maxCount));
            BackgroundItem item = new BackgroundItem();
            item.imagePath = "file:///android_asset/Shape/btn_addmore.png";
            item.thumbnail = "file:///android_asset/Shape/btn_addmore.png";
            filterList.add(item);
            // The same item is placed at both ends, so the first and the last cell each open the
            // download-more offer. BackgroundLoadCallback recognises that entry by its imagePath.
            filterList.add(0, item );
        }

        SelectBackgroundView backgroundSelectLayout = (SelectBackgroundView)view;
        // The callback gets the full list rather than filterList, because it slices the locked
        // items out of it.
        backgroundSelectLayout.setBackgrounds(filterList, new BackgroundLoadCallback(activity, settings, key, count, list, view));
    }
}
