/*
 * Reacts to a tap in a background grid. A tap on the "add more" entry opens a download-more offer
 * for the next batch of locked backgrounds. Any other tap applies the tapped bitmap as the layout
 * background. The fields hold the state that BackgroundPageFragment.loadBackgrounds used to build
 * the grid, so MoreBackgroundsCallback can later raise the unlock count and rebuild the same view.
 */
package app.collage.ui;

import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.view.View;

import com.cyrira.lovepip.MainActivity;
import com.cyrira.lovepip.R;

import app.sticker.BackgroundHandler;
import app.collage.model.BackgroundItem;
import app.sticker.GridStickerItem;
import app.rater.FileUtils;
import app.rater.SharedPrefsHelper;

import java.util.ArrayList;
import java.util.List;
import java.util.Random;

/**
 * @details Implements BackgroundHandler
 */
final class BackgroundLoadCallback implements BackgroundHandler {
    final MainActivity activity;
    final SharedPrefsHelper settings;
    final String key;
    final int count;
    /**
     * The category's full item list, both unlocked and locked; batches are sliced from it by
     * index.
     */
    final ArrayList list;
    final View view;

    BackgroundLoadCallback(MainActivity inActivity, SharedPrefsHelper inSettings, String inKey, int inCount, ArrayList inList, View inView) {
        activity = inActivity;
        settings = inSettings;
        key = inKey;
        count = inCount;
        list = inList;
        view = inView;
    }

    @Override
    public void onBackgroundSelected(Bitmap stickerBitmap, String imagePath, List<GridStickerItem> layoutItem, Bitmap formattedBitmap) {
        activity.logEvent("use_sticker", "backgrounds", FileUtils.getFileName(imagePath));
        if (imagePath.equals("file:///android_asset/Shape/btn_addmore.png")) {
            String name = String.format(activity.getResources().getString(R.string.background_download_more), "Free Styles");
            // Uses the same formula as loadBackgrounds, so the index equals the number of items
            // already shown. For example, stored 0 and count 15 give 15, so the offer lists items
            // 15 to 24.
            int listIndex = Math.max(settings.getInt(key), count);

            // Next page of up to 10 locked backgrounds
            ArrayList tempList = new ArrayList(list.subList(listIndex, Math.min(listIndex + 10, list.size())));

            // MoreBackgroundsCallback gets listIndex so that it unlocks exactly the batch offered
            // here.
            activity.showStickerDownloadMore(name, BackgroundItem.toGridItems(tempList), new MoreBackgroundsCallback(this, listIndex));
        } else {
            activity.applyImageLayout(new BitmapDrawable(activity.getResources(), stickerBitmap));

            // nextInt(88) returns 0 to 87, so this branch runs on about one tap in 88.
            if (new Random().nextInt(88) == 2)
            {
                activity.retryReward(Boolean.valueOf(false));
            }
        }
    }
}
