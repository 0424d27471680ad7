/*
 * Background selection handler that logs the chosen effect's file name and, on about one selection
 * in 78, calls retryReward(false) on MainActivity.
 */
package com.cyrira.lovepip;

import android.graphics.Bitmap;

import app.sticker.BackgroundHandler;
import app.sticker.GridStickerItem;
import app.rater.FileUtils;

import java.util.List;
import java.util.Random;

class EffectSelectedListener implements BackgroundHandler {
    final MainActivity activity;

    EffectSelectedListener(MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onBackgroundSelected(Bitmap bitmap, String effectPath, List<GridStickerItem> items, Bitmap resultBitmap) {
        activity.logEvent("use_sticker", "effect", FileUtils.getFileName(effectPath));
        // nextInt(78) yields 0 to 77, so matching 2 happens with probability 1/78.
        if (new Random().nextInt(78) == 2) {
            activity.retryReward(false);
        }
    }
}
