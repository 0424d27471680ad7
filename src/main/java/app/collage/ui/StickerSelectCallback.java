/*
 * Handles a choice in the shape mask grid. A tap on the add-more entry opens a download-more
 * prompt that lists the next ten locked items, with a LoadMoreAction to unlock them. Any other
 * choice sets the chosen bitmap as the selected shape sticker's mask. The category, settings, full
 * list and grid view are kept so LoadMoreAction can read them and rebuild the grid.
 */
package app.collage.ui;

import android.graphics.Bitmap;
import android.view.View;

import app.sticker.BackgroundHandler;
import app.collage.model.BackgroundItem;
import app.sticker.GridStickerItem;
import app.rater.FileUtils;
import app.rater.SharedPrefsHelper;

import com.cyrira.lovepip.MainActivity;
import com.cyrira.lovepip.R;
import com.cyrira.sticker.ShapeSticker;

import java.util.ArrayList;
import java.util.List;
import java.util.Random;

final class StickerSelectCallback implements BackgroundHandler {
    final MainActivity activity;
    final String category;
    final SharedPrefsHelper prefs;
    /**
     * Holds the free count that loadShapeList passes in as size.
     */
    final int startIndex;
    final ArrayList stickers;
    final View view;

    StickerSelectCallback(MainActivity activity, String category, SharedPrefsHelper prefs, int size, ArrayList items, View view) {
        this.activity = activity;
        this.category = category;
        this.prefs = prefs;
        this.startIndex = size;
        this.stickers = items;
        this.view = view;
    }

    @Override
    public void onBackgroundSelected(Bitmap iconBitmap, String path, List<GridStickerItem> list, Bitmap popupBitmap) {
        activity.logEvent("use_sticker", category, FileUtils.getFileName(path));

        if (path.equals("file:///android_asset/Shape/btn_addmore.png")) {
            String format = String.format(activity.getResources().getString(R.string.background_download_more), "Art Scrapbook");
            // The next locked items begin at the current unlock count. For example, 20 unlocked of
            // 45 lists items 20 to 29.
            int newSize = Math.max(prefs.getInt(category), startIndex);
            ArrayList items = new ArrayList(stickers.subList(newSize, Math.min(newSize + 10, stickers.size())));
            activity.showStickerDownloadMore(format, BackgroundItem.toGridItems(items), new LoadMoreAction(this, newSize));
            return;
        }

        if (activity.getSelectedSticker() instanceof ShapeSticker) {
            ((ShapeSticker) activity.getSelectedSticker()).setMask(iconBitmap);
            activity.getStickerView().invalidate();
        }

        // About one non-add-more choice in 88, when nextInt returns 2, calls retryReward(false).
        Random rand = new Random();
        int i = rand.nextInt(88);
        if (i == 2) {
            activity.retryReward(false);
        }
    }
}
