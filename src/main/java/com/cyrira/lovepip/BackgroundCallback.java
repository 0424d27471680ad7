/*
 * Handles a pick in MainActivity's free-style background grid. Every pick is logged first. Picking
 * the add-more thumbnail opens a download-more dialog instead. That dialog lists the next batch of
 * up to ten collage items past the folder's unlocked count and carries a BackgroundRewardCallback
 * holding that start index and folder key. Any other pick is applied as the image layout and is
 * sometimes followed by a reward retry.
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

class BackgroundCallback implements BackgroundHandler {

    final MainActivity activity;

    BackgroundCallback(MainActivity mainActivity) {
        this.activity = mainActivity;
    }

    @Override
    public void onBackgroundSelected(Bitmap bmp, final String thumbnail, List<GridStickerItem> listStickerItems, Bitmap mask) {
        activity.logEvent("use_sticker", "free_style", FileUtils.getFileName(thumbnail));
        // The add-more thumbnail is a marker entry in the grid, so it returns here and never
        // reaches applyImageLayout.
        if (thumbnail.equals("file:///android_asset/Shape/btn_addmore.png")) {

            MainActivity activity = this.activity;

            String text = String.format(activity.getResources().getString(R.string.background_download_more), activity.getIntent().getExtras().getString("CategoryName"));
            String keyValue = activity.getIntent().getExtras().getString("Folder");
            // The folder key is also the name of an integer resource holding the default unlocked
            // count; getIdentifier returns 0 when no resource has that name.
            int menuId = activity.getResources().getIdentifier(keyValue, "integer", activity.getPackageName());
            int mDefaultNum = activity.getResources().getInteger(menuId);
            int mKeyNum = activity.settings.getInt(keyValue);

            // The stored count never drops below the default, so a stored 0 with a default of 20
            // starts the batch at 20.
            if (mKeyNum < mDefaultNum) {
                mKeyNum = mDefaultNum;
            }

            // With 25 collage items and a start of 20, endIndex is min(30, 25) = 25, so the batch
            // holds five items.
            int endIndex = Math.min(mKeyNum + 10, activity.collageItems.size());
            ArrayList partStickerItems = new ArrayList<>(activity.collageItems.subList(mKeyNum, endIndex));
            activity.showStickerDownloadMore(text, BackgroundItem.toGridItems(partStickerItems), new BackgroundRewardCallback(this, mKeyNum, keyValue));
            return;
        }
        this.activity.applyImageLayout(new BitmapDrawable(this.activity.getResources(), bmp));

        // nextInt(78) yields 0 to 77, so retryReward runs on about one pick in 78.
        Random rand = new Random();
        int number = rand.nextInt(78);
        if(number == 2) {
            this.activity.retryReward(false);
        }
    }
}
