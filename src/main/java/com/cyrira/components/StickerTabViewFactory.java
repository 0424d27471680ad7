/*
 * Creates each sticker tab view for the SmartTabLayout. It picks an icon-and-text or icon-only
 * layout from the owner's showAll flag, loads the category icon with Glide, and shows a lock icon
 * on categories that are still locked. The lock test reads the stored per-category count from
 * SharedPrefsHelper, which StickerUnlockCallback sets to 25 on unlock.
 */
package com.cyrira.components;

import android.content.Context;
import android.support.v4.view.PagerAdapter;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.cyrira.lovepip.R;
import com.ogaclejapan.smarttablayout.SmartTabLayout;

import app.rater.SharedPrefsHelper;

class StickerTabViewFactory implements SmartTabLayout.TabProvider {
    final StickerTabView owner;
    final SharedPrefsHelper unlockManager;
    final boolean allUnlocked;

    StickerTabViewFactory(StickerTabView stickerTabView, SharedPrefsHelper sharedPrefsHelper, boolean z) {
        this.owner = stickerTabView;
        this.unlockManager = sharedPrefsHelper;
        this.allUnlocked = z;
    }

    @Override
    public View createTabView(ViewGroup viewGroup, int i, PagerAdapter adapter) {
        View inflate;
        LayoutInflater layoutInflater = (LayoutInflater) this.owner.getContext().getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        // showAll decides both which layout is used and, further down, whether the name label is
        // filled.
        if (this.owner.showAll) {
            inflate = layoutInflater.inflate(R.layout.custom_tab_icon_and_text, viewGroup, false);
        } else {
            inflate = layoutInflater.inflate(R.layout.custom_tab_icon1, viewGroup, false);
        }
        // The icon comes from the item's iconUrl, without memory caching.
        Glide.with(this.owner.getContext()).load(this.owner.stickers.get(i).iconUrl).apply(new RequestOptions().centerCrop().skipMemoryCache(true).placeholder(R.drawable.loading_spinner)).into((ImageView) inflate.findViewById(R.id.custom_tab_icon));
        if (this.owner.showAll) {
            ((TextView) inflate.findViewById(R.id.custom_tab_text)).setText(this.owner.stickers.get(i).name);
        }
        // Locked when both the stored "Sticker"+name value and freeCount are 0 and allUnlocked
        // is false.
        if (Math.max(this.unlockManager.getInt("Sticker" + ((lib.core.model.StickerItem) this.owner.stickers.get(i)).name), ((lib.core.model.StickerItem) this.owner.stickers.get(i)).freeCount) == 0 && !this.allUnlocked) {
            ImageView imageView = (ImageView) inflate.findViewById(R.id.image_lock);
            // The lock icon width is half the main_tool_bar_icon_size dimension, and the height
            // follows a 116:160 ratio. For example, 48 px gives width 24 and height 24*160/116 =
            // 33.
            imageView.getLayoutParams().width = (int) this.owner.getResources().getDimension(R.dimen.main_tool_bar_icon_size) / 2;
            imageView.getLayoutParams().height = (imageView.getLayoutParams().width * 160) / 116;
            imageView.setVisibility(View.VISIBLE);
        }
        return inflate;
    }
}
