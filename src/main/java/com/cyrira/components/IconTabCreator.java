/*
 * Builds each tab view for a SmartTabLayout from parallel image and title arrays indexed by tab
 * position. The layout depends on which arrays are present: icon and text, icon only, or text
 * only. When the tab's lockFlags marks a position, a lock icon is sized and shown on that tab.
 * IconTabSelectListener reads the same flags when a tab is clicked.
 */
package com.cyrira.components;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.support.v4.view.PagerAdapter;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import com.bumptech.glide.request.RequestOptions;
import com.cyrira.lovepip.R;
import com.ogaclejapan.smarttablayout.SmartTabLayout;

class IconTabCreator implements SmartTabLayout.TabProvider {
  final IconTextSmartTab tab;
  final Object[] images;
  final String[] titles;

  IconTabCreator(IconTextSmartTab tab, Object[] images, String[] titles) {
    this.tab = tab;
    this.images = images;
    this.titles = titles;
  }

  @Override
  public View createTabView(ViewGroup container, final int position, PagerAdapter adapter) {
    View tabView = null;
    LayoutInflater inflater =
        (LayoutInflater) tab.getContext().getSystemService(Context.LAYOUT_INFLATER_SERVICE);

    if (images != null) {
      if (titles != null) {
        tabView = inflater.inflate(R.layout.custom_tab_icon_and_text, container, false);
      } else {
        tabView = inflater.inflate(R.layout.custom_tab_icon1, container, false);
      }
    } else {
      tabView = inflater.inflate(R.layout.custom_tab_text2, container, false);
    }

    if (images != null) {
      // images is an Object[], so each entry can be any model Glide's load(Object) accepts.
      RequestBuilder<Drawable> thumbnailRequest =
          Glide.with(tab.getContext()).load(images[position]);
      thumbnailRequest.apply(new RequestOptions().centerCrop().skipMemoryCache(true).placeholder(R.drawable.loading_spinner));

      thumbnailRequest.into(((ImageView) tabView.findViewById(R.id.custom_tab_icon)));
    }
    if (titles != null) {
      ((TextView) tabView.findViewById(R.id.custom_tab_text)).setText(titles[position]);
    }

    // When lockFlags is not null, it needs an entry for every tab position, or the lookup throws.
    if (tab.lockFlags != null) {
      if (tab.lockFlags[position]) {
        ImageView lockIcon = ((ImageView) tabView.findViewById(R.id.image_lock));
        // The (int) cast applies to the dimension before the halving. A 48 px icon size gives a
        // width of 24 and a height of 24*160/116 = 33.
        lockIcon.getLayoutParams().width =
            (int) tab.getResources().getDimension(R.dimen.main_tool_bar_icon_size) / 2;
        lockIcon.getLayoutParams().height = lockIcon.getLayoutParams().width * 160 / 116;

        ((ImageView) tabView.findViewById(R.id.image_lock)).setVisibility(View.VISIBLE);
      }
    }
    return tabView;
  }
}
