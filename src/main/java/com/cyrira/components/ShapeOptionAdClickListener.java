/*
 * Handles a click on a shape option: it updates the ShapeSettingView state for its index and
 * reports the index to the handler. On roughly 1 click in 88, it then calls the activity's
 * retryReward(false).
 */
package com.cyrira.components;

import android.view.View;

import com.cyrira.lovepip.BaseActivity;

import java.util.Random;

class ShapeOptionAdClickListener implements View.OnClickListener {

    final ShapeSettingView shapeView;
    final int shapeIndex;

    ShapeOptionAdClickListener(ShapeSettingView shapeView,
                               int shapeIndex) {
        this.shapeView = shapeView;
        this.shapeIndex = shapeIndex;
    }

    @Override
    public void onClick(View v) {
        ShapeSettingView.applyShapeStateFor(shapeView, shapeIndex);
        shapeView.handler.onShapeStateSelected(shapeIndex);
        // nextInt(88) is uniform over 0 to 87, so 2 comes up on about 1.1% of clicks.
        if( new Random().nextInt(88) == 2) {
            ((BaseActivity)shapeView.getContext()).retryReward(false);
        }
    }
}
