/*
 * Handles a pick in MainActivity's card grid. Each pick is logged. The add-more thumbnail opens a
 * download-more dialog listing up to ten collage items past the folder's unlocked count, wired to
 * a CardRewardCallback with that start index and folder key. Any other card bitmap becomes the
 * image layout, now and then followed by a reward retry.
 */
package com.cyrira.lovepip;

import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;

import app.rater.FileUtils;
import app.sticker.BackgroundHandler;
import app.collage.model.BackgroundItem;
import app.sticker.GridStickerItem;

import java.util.ArrayList;
import java.util.List;
import java.util.Random;

class CardCallback implements BackgroundHandler {

    final MainActivity activity;

    CardCallback(MainActivity mainActivity) {
        this.activity = mainActivity;
    }

    @Override
    public void onBackgroundSelected(Bitmap drawable, String path, List<GridStickerItem> items, Bitmap mask) {
        activity.logEvent("use_sticker", "card", FileUtils.getFileName(path));

        // This path marks the add-more entry rather than a card, so the method returns before
        // applyImageLayout.
        if (path.equals("file:///android_asset/Shape/btn_addmore.png")) {

            MainActivity activity = this.activity;

            String text = String.format(activity.getResources().getString(R.string.card_download_more), activity.getIntent().getExtras().getString("CategoryName"));
            String keyValue = activity.getIntent().getExtras().getString("Folder");
            // The folder key from the intent extras names an integer resource giving the default
            // number of unlocked cards.
            int menuId = activity.getResources().getIdentifier(keyValue, "integer", activity.getPackageName());
            int mDefaultNum = activity.getResources().getInteger(menuId);
            int mKeyNum = activity.settings.getInt(keyValue);

            // A stored count below the default is raised to it, e.g. stored 5 with default 10
            // starts at 10.
            if (mKeyNum < mDefaultNum) {
                mKeyNum = mDefaultNum;
            }

            // With 14 collage items and a start of 10, the batch covers indices 10 to 13.
            int endIndex = Math.min(mKeyNum + 10, activity.collageItems.size());
            ArrayList partStickerItems = new ArrayList<>(activity.collageItems.subList(mKeyNum, endIndex));
            activity.showStickerDownloadMore(text, BackgroundItem.toGridItems(partStickerItems), new CardRewardCallback(this, mKeyNum, keyValue));
            return;
        }
        this.activity.applyImageLayout(new BitmapDrawable(this.activity.getResources(), drawable));

        // One pick in 78 on average, when nextInt returns 2, calls retryReward(false).
        Random rand = new Random();
        int number = rand.nextInt(78);
        if(number == 2) {
            this.activity.retryReward(false);
        }
    }
}
