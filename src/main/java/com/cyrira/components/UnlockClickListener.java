/*
 * Click listener for a locked filter item. It shows the activity's unlock prompt with an
 * UnlockRewardCallback. The lock icon, item key and thumbnail are kept so that callback can hide
 * the lock, record the unlock and rebind the thumbnail.
 */
package com.cyrira.components;

import android.view.View;
import android.widget.ImageView;

import com.cyrira.lovepip.BaseActivity;
import com.cyrira.lovepip.R;

import de.hdodenhof.circleimageview.CircleImageView;

class UnlockClickListener implements View.OnClickListener {
    final  FilterItemBinder owner;
    final  BaseActivity activity;
    final  ImageView lockIcon;
    final String itemKey;
    final  CircleImageView thumbView;

    UnlockClickListener(FilterItemBinder filterItemBinder, BaseActivity activity, ImageView imageView, String str, CircleImageView circleImageView) {
        this.owner = filterItemBinder;
        this.activity = activity;
        this.lockIcon = imageView;
        this.itemKey = str;
        this.thumbView = circleImageView;
    }

    @Override
    public void onClick(View view) {
        // The prompt text is the unlock_item string; the second argument is passed as null.
        this.activity.showStickerDownloadMore(owner.filterView.getResources().getString(R.string.unlock_item), null, new UnlockRewardCallback(this));
    }
}
