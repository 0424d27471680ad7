/*
 * Builds each page of a tabbed palette picker from the pager position stored in the fragment
 * arguments: page 0 shows colors, 1 gradients, 2 patterns and 3 backgrounds. onCreateView makes
 * the bare view for the position, and onViewCreated then fills it. Each setup method therefore
 * receives the view made in the first step and casts it: a RecyclerView for pages 0 to 2, the
 * SelectBackgroundView for page 3. The gradient, pattern and background setups cut their item list
 * to an unlocked count and append a more entry when the list is longer. Gradients and patterns
 * also get a leading none entry when the enclosing SelectColorView is in color mode.
 */
package app.collage.ui;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewParent;
import android.widget.LinearLayout;

import app.collage.adapter.ColorAdapter;
import app.collage.adapter.DownloadMoreAdapter;
import app.collage.model.BackgroundItem;
import app.rater.FileUtils;
import app.rater.SharedPrefsHelper;
import app.rater.ViewAnimations;
import com.cyrira.components.SelectBackgroundView;
import com.cyrira.components.SelectColorView;
import com.cyrira.lovepip.MainActivity;
import com.cyrira.lovepip.R;
import com.ogaclejapan.smarttablayout.utils.v4.FragmentPagerItem;

import java.util.ArrayList;

public class PaletteFragment extends Fragment {

   @Override
   public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
      View mainView;
      int position = FragmentPagerItem.getPosition(getArguments());
      // Positions 0 to 2 share one layout, and its root must be a RecyclerView because
      // onViewCreated and the setup methods cast the view to it.
      if (position == 0) {
         mainView = inflater.inflate(R.layout.filter_view, container, false);
      } else if (position == 1) {
         mainView = inflater.inflate(R.layout.filter_view, container, false);
      } else if (position == 2) {
         mainView = inflater.inflate(R.layout.filter_view, container, false);
      } else if (position == 3) {
         // The background page is built in code rather than inflated; the id set below lets
         // setupBackgrounds find it again with findViewById, which matches the view itself.
         SelectBackgroundView view = new SelectBackgroundView(getContext());
         view.setLayoutParams(new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
         view.setId(R.id.gridBackgroundViewId);
         mainView = view;
      } else {
         // Any other position gets no view for its page.
         mainView = null;
      }
      return mainView;
   }


   @Override
   public void onViewCreated(View view, Bundle savedInstanceState) {
      super.onViewCreated(view, savedInstanceState);

      int position = FragmentPagerItem.getPosition(getArguments());
      // The host must be MainActivity or this cast fails; the setup methods need its settings and
      // full-version flag.
      MainActivity activity = (MainActivity) getContext();
      if (position == 0) {
         // Swatches are square, a seventh of the screen width: 1080 px wide gives 154 x 154, and
         // the color cells below get 77 x 154.
         int itemSize = getResources().getDisplayMetrics().widthPixels / 7;
         LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(itemSize, itemSize);
         ViewParent parent = ViewAnimations.findParentOfType(view, SelectColorView.class);

         ArrayList<Integer> colors = ViewAnimations.loadColorArray(activity, R.array.basic_color_list);
         colors.add(0, 9999); //special entry, not a color
         if (parent != null && ((SelectColorView)parent).isColorMode()) {
            // Inserted at the same index as 9999, so in color mode the list starts 1000, 9999,
            // then the colors.
            colors.add(0, 1000); //special entry, not a color
         }
         LinearLayout.LayoutParams colorLayoutParams = new LinearLayout.LayoutParams(itemSize / 2, itemSize);
         RecyclerView recyclerView = (RecyclerView) view;
         recyclerView.setAdapter(new ColorAdapter(colors, new ColorSwatchBinder(this, params, colorLayoutParams)));
      } else if (position == 1) {
         setupGradients(activity, view);
      } else if (position == 2) {
         setupPatterns(activity, view);
      } else if (position == 3) {
         setupBackgrounds(activity, view);
      }
   }


   /**
    * The visible count is the larger of the integer resource named gradient_item_init and the
    * stored setting of that name, so the setting can only raise it. With 30 assets and a count of
    * 10 on a non-full version, the list shows 10 thumbnails plus the more entry; color mode puts
    * the none entry in front, making 12.
    */
   static void setupGradients(MainActivity activity, final View view) {
      RecyclerView recyclerView = (RecyclerView) view;
      ArrayList items = FileUtils.listAssetImages(activity, "gradients", true);
      LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(activity.getResources().getDisplayMetrics().widthPixels / 7, activity.getResources().getDisplayMetrics().widthPixels / 7);
      final ViewParent parent = ViewAnimations.findParentOfType(view, SelectColorView.class);
      int gradientItemCount = activity.getResources().getInteger(activity.getResources().getIdentifier("gradient_item_init", "integer", activity.getPackageName()));
      int getGradientItemCount = Math.max(activity.getSettings().getInt("gradient_item_init"), gradientItemCount);
      ArrayList items2;
      if (!activity.isFullVersion() && getGradientItemCount < items.size()) {
         items2 = new ArrayList(items.subList(0, getGradientItemCount));
         items2.add("file:///android_asset/Shape/btn_addmore.png");  //more item
      } else {
         // When nothing is cut, items2 is the same list object as items, so the none entry below
         // also lands in the full list.
         items2 = items;
      }
      if (parent != null && ((SelectColorView)parent).isColorMode()) {
         items2.add(0, "file:///android_asset/ImageFilter/Filter00.png");  //no item
      }

      // The binder gets the full list, from which the more entry takes the next batch, and the
      // shown list, whose positions pick the preset on click.
      DownloadMoreAdapter adapter = new DownloadMoreAdapter(items2, new SwatchItemBinder(activity, params, view, items, getGradientItemCount, items2));
      recyclerView.setAdapter(adapter);
   }

   /**
    * Fills the background grid from FreeStyleBg.xml. The unlocked count comes from the FreeStyleBg
    * integer resource, is raised by the stored setting of that name, and becomes the whole list on
    * the full version.
    */
   static void setupBackgrounds(MainActivity activity, View view) {
      final ArrayList items = BackgroundItem.loadItems(activity, "FreeStyleBg.xml");

      final int freeStyleBgCount = activity.getResources().getInteger(activity.getResources().getIdentifier("FreeStyleBg", "integer", activity.getPackageName()));
      final SharedPrefsHelper settings = activity.getSettings();
      int getFreeStyleBgCount = Math.max(settings.getInt("FreeStyleBg"), freeStyleBgCount);

      if (activity.isFullVersion()) {
         getFreeStyleBgCount = items.size();
      }

      BackgroundItem photo = new BackgroundItem();
      photo.thumbnail = "file:///android_asset/Shape/ic_change_photo.png";
      photo.imagePath = "file:///android_asset/Shape/ic_change_photo.png";
      ArrayList items2;
      // When cut, the list reads more, photo, the first N backgrounds, then more again; N = 6
      // gives 9 entries.
      if (getFreeStyleBgCount < items.size()) {
         items2 = new ArrayList(items.subList(0, getFreeStyleBgCount));
         BackgroundItem more = new BackgroundItem();
         more.thumbnail = "file:///android_asset/Shape/btn_addmore.png";
         more.imagePath = "file:///android_asset/Shape/btn_addmore.png";
         items2.add(more);
         items2.add(0, more);
         items2.add(1, photo);
      } else {
         // Otherwise the photo entry is inserted at the head of the loaded list itself, the same
         // list the callback receives.
         items2 = items;
         items2.add(0, photo);
      }
      SelectBackgroundView backgroundsView = (SelectBackgroundView) view.findViewById(R.id.gridBackgroundViewId);
      // The callback gets the resource count, not the raised one, together with the full list.
      backgroundsView.setBackgrounds(items2,new BackgroundSelectCallback(activity,  settings, freeStyleBgCount, items, view));
   }

   static void setupPatterns(MainActivity activity, View view) {
      RecyclerView recyclerView = (RecyclerView) view;
      ArrayList items = FileUtils.listAssetImages(activity, "patterns", true);

      int itemSize = activity.getResources().getDisplayMetrics().widthPixels / 7;
      LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(itemSize, itemSize);
      // A 10 px left margin spaces the swatches, which use the same square size as the other
      // pages.
      params.setMargins(10, 0, 0, 0);

      final ViewParent parent = ViewAnimations.findParentOfType(view, SelectColorView.class);
      boolean hasImageTab = parent != null && ((SelectColorView)parent).hasImageTab();
      if (hasImageTab) {
         // Walks backward so each removal leaves the indices still to check unchanged; only paths
         // containing plain_pattern stay.
         for (int i = items.size() - 1; i >= 0; i--) {
            if (!((String) items.get(i)).contains("plain_pattern")) {
               items.remove(i);
            }
         }
      }

      ArrayList items2;
      int n;
      if (hasImageTab) {
         n = activity.getResources().getInteger(activity.getResources().getIdentifier("bitmap_item_init", "integer", activity.getPackageName()));
         int getN = Math.max(activity.getSettings().getInt("bitmap_item_init"), n);
         n = getN;
         if (!activity.isFullVersion() && getN < items.size()) {
            items2 = new ArrayList(items.subList(0, getN));
            items2.add("file:///android_asset/Shape/btn_addmore.png");  //more item
         } else {
            items2 = items;
         }
      } else {
         items2 = items;
         // Without an image tab nothing is locked, and the binder is given a count of 0.
         n = 0;
      }

      if (parent != null && ((SelectColorView)parent).isColorMode()) {
         items2.add(0, "file:///android_asset/ImageFilter/Filter00.png");  //no item
      }

      // The binder gets the filtered full list and the unlocked count, not the shown list.
      DownloadMoreAdapter adapter = new DownloadMoreAdapter(items2, new PatternItemBinder(activity, params, view, items, n));
      recyclerView.setAdapter(adapter);
   }
}
