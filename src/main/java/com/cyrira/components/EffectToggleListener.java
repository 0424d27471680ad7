/*
 * On click, applies the effect held by the reward listener's host item to that item's effect view.
 */
package com.cyrira.components;

import android.view.View;

class EffectToggleListener implements View.OnClickListener {
    final RewardUnlockListener holder;

    EffectToggleListener(RewardUnlockListener holder) {
        this.holder = holder;
    }

    @Override
    public void onClick(View v) {
        LockedItemClickListener l = holder.host;
        l.binder.effectView.applyEffect(l.effect);
    }
}
