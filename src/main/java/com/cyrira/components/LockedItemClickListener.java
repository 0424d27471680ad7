/*
 * Handles a click on a locked effect thumbnail. It keeps the binder, activity, lock icon, file
 * name, item and thumbnail so RewardUnlockListener can reach them through this object after the
 * prompt.
 */
package com.cyrira.components;

import android.view.View;
import android.widget.ImageView;

import app.collage.model.BackgroundItem;

import com.cyrira.lovepip.BaseActivity;
import com.cyrira.lovepip.R;

class LockedItemClickListener implements View.OnClickListener {

    final EffectItemBinder binder;
    final BaseActivity activity;
    final ImageView lockIcon;
    final String itemName;
    final BackgroundItem effect;
    final ImageView thumbView;

    LockedItemClickListener(EffectItemBinder binder,
                            BaseActivity activity,
                            ImageView lockIcon,
                            String itemName,
                            BackgroundItem effect,
                            ImageView thumbView) {
        this.binder = binder;
        this.activity = activity;
        this.lockIcon = lockIcon;
        this.itemName = itemName;
        this.effect = effect;
        this.thumbView = thumbView;
    }

    @Override
    public void onClick(View v) {
        // Nothing is unlocked here. The activity shows the unlock prompt, and the state change
        // happens in RewardUnlockListener.onAction.
        activity.showStickerDownloadMore(
                binder.effectView.getResources().getString(R.string.unlock_item),
                null,
                new RewardUnlockListener(this));
    }
}
