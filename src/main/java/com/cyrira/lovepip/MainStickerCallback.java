/*
 * Handles a background picked from the art-collage grid. The add-more tile opens a download dialog
 * that offers the next batch of the folder's items, and ArtCollageMoreCallback stores the new
 * unlock count when the reward is earned. Any other pick applies the collage and sometimes retries
 * a reward.
 */
package com.cyrira.lovepip;

import android.graphics.Bitmap;

import java.util.ArrayList;
import java.util.List;
import java.util.Random;

import app.rater.FileUtils;
import app.sticker.BackgroundHandler;
import app.collage.model.BackgroundItem;
import app.sticker.GridStickerItem;

class MainStickerCallback implements BackgroundHandler {
    final MainActivity activity;
    /**
     * Used both as the name of the integer resource holding the default unlock count and as the
     * settings key for the stored count.
     */
    final String folder;

    MainStickerCallback(MainActivity activity, String folder) {
        this.activity = activity;
        this.folder = folder;
    }

    @Override
    public void onBackgroundSelected(Bitmap orgBitmap, String fileName, List<GridStickerItem> stickers, Bitmap sampleSticker) {
        activity.logEvent("use_sticker", "grid_thumb", FileUtils.getFileName(fileName));

        // The add-more tile is recognised by its asset path, the same path the select screens
        // insert into their grids.
        if (fileName.equals("file:///android_asset/Shape/btn_addmore.png")){
            String btnMessage;
            btnMessage = activity.getResources().getString(R.string.frame_download_more);

            int unlockCount = activity.getResources().getInteger(
                    activity.getResources().getIdentifier(folder, "integer", activity.getPackageName())
            );

            // The larger of the stored and resource counts wins; with a resource of 15 and nothing
            // stored, the count is 15.
            int curStickerNum = Math.max(activity.settings.getInt(folder), unlockCount);

            // Offers at most ten items after the unlocked ones; with 15 unlocked and 40 items,
            // items 15 to 24 are offered.
            List<BackgroundItem> downloadItems = activity.collageItems.subList(curStickerNum,
                    Math.min(curStickerNum + 10, activity.collageItems.size()));

            activity.showStickerDownloadMore(btnMessage, BackgroundItem.toGridItems(
                    new ArrayList<>(downloadItems)), new ArtCollageMoreCallback(this, curStickerNum));
        } else {
            activity.applyArtCollage(orgBitmap, stickers);

            // Gives a one-in-72 chance per pick.
            if (new Random().nextInt(72) == 2) {
                activity.retryReward(false);
            }
        }
    }
}
