/*
 * Binds items for EffectView's list: each item view gets a Glide-loaded thumbnail and either a
 * lock overlay or a plain click handler. An item is locked when EffectView reports its thumbnail
 * as special, locks aren't hidden, and the activity's settings hold no true "Unlock" flag for the
 * thumbnail's file name. Tapping a locked item goes through LockedItemClickListener, and any other
 * item applies the effect directly.
 */
package com.cyrira.components;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import app.rater.FileUtils;

import app.collage.model.BackgroundItem;
import lib.common.callback.ItemBinder;

import com.cyrira.lovepip.BaseActivity;
import com.cyrira.lovepip.R;

class EffectItemBinder implements ItemBinder {

    final EffectView effectView;
    /**
     * When true, no lock is shown, so every item binds as unlocked.
     */
    final boolean hideLock;
    final LinearLayout.LayoutParams itemParams;

    EffectItemBinder(EffectView effectView,
                     LinearLayout.LayoutParams itemParams,
                     boolean hideLock) {
        this.effectView = effectView;
        this.itemParams = itemParams;
        this.hideLock = hideLock;
    }

    @Override
    public void bindView(View view, BackgroundItem effect) {
        view.setLayoutParams(itemParams);
        ImageView imageView = view.findViewById(R.id.image_main);

        com.bumptech.glide.RequestBuilder<Drawable> glideRequest = com.bumptech.glide.Glide.with(effectView.getContext()).load(effect.thumbnail);
        glideRequest.apply(
                new com.bumptech.glide.request.RequestOptions()
                        .fitCenter()
                        .skipMemoryCache(true)
                        .placeholder(R.drawable.loading_spinner));
        glideRequest.into(imageView);

        BaseActivity activity = ((BaseActivity) effectView.getContext());

        String fileName = FileUtils.getFileName(effect.thumbnail);
        if (effectView.isSpecialEffect(effect.thumbnail)
                && !hideLock
                && !activity.getSettings().getBoolean("Unlock" + fileName)) {
            ImageView lockIcon = view.findViewById(R.id.image_lock);

            ViewGroup.LayoutParams imageLp = lockIcon.getLayoutParams();
            // The lock is half the item's shorter side wide, keeping a 116:160 width to height.
            // For example, a 154x154 item gives width 77 and height 160*77/116 = 106.
            imageLp.width = Math.min(itemParams.width, itemParams.height) / 2;
            imageLp.height = 160 * imageLp.width / 116; // Ratio: 116x160
            view.findViewById(R.id.image_lock).setVisibility(View.VISIBLE);
            imageView.setOnClickListener(new LockedItemClickListener(this, activity, lockIcon, fileName, effect, imageView));
        } else {
            view.findViewById(R.id.image_lock).setVisibility(View.GONE);
            imageView.setOnClickListener(new EffectItemClickListener(this, effect));
        }
    }

    @Override
    public View createView() {
        LayoutInflater layoutInflater = (LayoutInflater) effectView.getContext()
                .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        // Inflated with a null parent, so the item's layout params come from bindView rather than
        // from the layout file.
        return layoutInflater.inflate(R.layout.lock_image_layout2, null);
    }
}
