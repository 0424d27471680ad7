/*
 * Runs when the unlock action fires: it hides the lock icon, saves an "Unlock" flag for the item's
 * name, applies the effect, replaces the thumbnail's click listener and logs a reward event.
 */
package com.cyrira.components;

import android.view.View;

import app.collage.common.ActionCallback;

class RewardUnlockListener implements ActionCallback {

    final LockedItemClickListener host;

    RewardUnlockListener(LockedItemClickListener host) {
        this.host = host;
    }

    @Override
    public void onAction() {
        if(host.lockIcon != null) {
            host.lockIcon.setVisibility(View.GONE);
        }
        // The key must match the one EffectItemBinder reads, "Unlock" plus the file name, or the
        // lock returns on the next bind.
        host.activity.getSettings().putBoolean("Unlock"+ host.itemName, true);
        host.activity.getSettings().applyChanges();
        host.binder.effectView.applyEffect(host.effect);

        host.thumbView.setOnClickListener(new EffectToggleListener(this));
        host.activity.logEvent("video_reward", "type", host.itemName);
    }
}
