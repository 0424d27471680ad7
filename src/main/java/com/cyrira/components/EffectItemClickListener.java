/*
 * Handles a click on an unlocked effect thumbnail by passing the bound item to the owning
 * EffectView's applyEffect.
 */
package com.cyrira.components;

import android.view.View;

import app.collage.model.BackgroundItem;

class EffectItemClickListener implements View.OnClickListener {

    final EffectItemBinder binder;
    final BackgroundItem effect;

    EffectItemClickListener(EffectItemBinder binder, BackgroundItem effect) {
        this.binder = binder;
        this.effect = effect;
    }

    @Override
    public void onClick(View v) {
        binder.effectView.applyEffect(effect);
    }
}
