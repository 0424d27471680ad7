/*
 * Handles a pick in MainActivity's frame grid. The add-more thumbnail opens a download-more dialog
 * listing up to ten collage items past the folder's unlocked count, wired to a
 * VideoRewardCallback. Any other pick replaces the sticker view's grid items when it carries some
 * and applies the frame bitmap as the image layout. When photoStyle is 7 it also sets the pick's
 * mask and clears the grid drawable, and an occasional reward retry follows.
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

class StickerCallback implements BackgroundHandler {

    final MainActivity activity;

    StickerCallback(MainActivity mainActivity) {
        this.activity = mainActivity;
    }

    @Override
    public void onBackgroundSelected(Bitmap bit, String thumbnail, List<GridStickerItem> stickers, Bitmap mask) {

        activity.logEvent("use_sticker", "frame", FileUtils.getFileName(thumbnail));

        // The add-more entry opens the download-more dialog and returns before any frame is
        // applied.
        if (thumbnail.equals("file:///android_asset/Shape/btn_addmore.png")) {

            MainActivity activity = this.activity;

            String text = String.format(activity.getResources().getString(R.string.frame_download_more), activity.getIntent().getExtras().getString("CategoryName"));
            String keyValue = activity.getIntent().getExtras().getString("Folder");
            int menuId = activity.getResources().getIdentifier(keyValue, "integer", activity.getPackageName());
            int mDefaultNum = activity.getResources().getInteger(menuId);
            int mKeyNum = this.activity.settings.getInt(keyValue);

            // The stored count is raised to at least the default, e.g. stored 12 with default 15
            // starts the batch at 15.
            if (mKeyNum < mDefaultNum) {
                mKeyNum = mDefaultNum;
            }

            // With 40 collage items and a start of 15, the batch covers indices 15 to 24.
            int endIndex = Math.min(mKeyNum + 10, activity.collageItems.size());
            ArrayList partStickerItems = new ArrayList<>(activity.collageItems.subList(mKeyNum, endIndex));
            activity.showStickerDownloadMore(text, BackgroundItem.toGridItems(partStickerItems), new VideoRewardCallback(this, mKeyNum, keyValue));
            return;
        }
        // A null list leaves the sticker view's current grid items in place.
        if (stickers != null) {
            this.activity.stickerView.setGridItems(stickers);
        }
        this.activity.applyImageLayout(new BitmapDrawable(
                this.activity.getResources(), bit));
        // Only in photoStyle 7 does the mask passed with the pick reach the sticker view.
        if (this.activity.photoStyle == 7) {
            this.activity.stickerView.setPipMask(mask);
            this.activity.stickerView.applyGridDrawableOrNull(null);
        }

        // nextInt(70) yields 0 to 69, so about one pick in 70 calls retryReward, slightly more
        // often than the one in 78 of the background and card grids.
        Random rand = new Random();
        int number = rand.nextInt(70);
        if(number == 2) {
            this.activity.retryReward(false);
        }
    }
}
