/*
 * Creates the view for each SmartTabLayout tab from one shared layout holding an icon and a
 * caption. Both are chosen by tab position from two parallel arrays given at construction, so each
 * array needs an entry for every pager page or indexing throws. Glide loads the icon
 * asynchronously into the inflated ImageView.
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

class CustomTabIconFactory implements SmartTabLayout.TabProvider {
    final UserStickerActionBarView owner;
    final Object[] icons;
    final String[] titles;

    CustomTabIconFactory(UserStickerActionBarView owner, Object[] icons, String[] listTabTitle) {
        this.owner = owner;
        this.icons = icons;
        this.titles = listTabTitle;
    }

    @Override
    public View createTabView(ViewGroup container, int position, PagerAdapter adapter) {
        LayoutInflater inflater = (LayoutInflater) owner.getContext().getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        // attachToRoot is false because the view is returned to the tab layout rather than added
        // to container here.
        View tab = inflater.inflate(R.layout.custom_tab_icon_and_text, container, false);

        ImageView icon = (ImageView) tab.findViewById(R.id.custom_tab_icon);

        // icons holds Objects so that Glide can load drawable resource ids or other sources alike;
        // position indexes icons here and titles below.
        RequestBuilder<Drawable> dr = Glide.with(owner.getContext()).load(icons[position]);

        // With the memory cache skipped, each newly created tab loads its icon again, and the
        // spinner shows until the image arrives.
        dr.apply(new RequestOptions().centerCrop().skipMemoryCache(true).placeholder(R.drawable.loading_spinner));

        dr.into(icon);

        TextView title = (TextView) tab.findViewById(R.id.custom_tab_text);
        title.setText(titles[position]);

        return tab;
    }
}
