/*
 * Routes a tapped background entry to one of three actions. The "add more" asset opens a
 * showStickerDownloadMore sheet with a window of up to ten further items. The "change photo" asset
 * opens the image picker through ImagePickCallback. Any other path hands its preview bitmap to the
 * enclosing SelectColorView's handler. The window's start is stored in prefs under "FreeStyleBg",
 * and MoreFreeStyleBackgroundsCallback advances it. ImagePickCallback and
 * MoreFreeStyleBackgroundsCallback both reach back through this object's activity, prefs, items
 * and view.
 */
package app.collage.ui;

import android.graphics.Bitmap;
import android.view.View;
import android.view.ViewParent;

import com.cyrira.components.SelectColorView;
import com.cyrira.lovepip.MainActivity;
import com.cyrira.lovepip.R;

import app.rater.FileUtils;
import app.rater.SharedPrefsHelper;
import app.rater.ViewAnimations;
import app.sticker.BackgroundHandler;
import app.collage.model.BackgroundItem;
import app.collage.callbacks.ColorHandler;
import app.sticker.GridStickerItem;

import java.util.ArrayList;
import java.util.List;
import java.util.Random;

final class BackgroundSelectCallback implements BackgroundHandler {
    final MainActivity activity;
    final SharedPrefsHelper prefs;
    final int startIndex;
    final ArrayList items;
    final View view;

    BackgroundSelectCallback(MainActivity activity, SharedPrefsHelper prefs, int startIndex, ArrayList items, View view) {
        this.activity = activity;
        this.prefs = prefs;
        this.startIndex = startIndex;
        this.items = items;
        this.view = view;
    }

    @Override
    public void onBackgroundSelected(Bitmap filterPreview, String backgroundFilePath, List<GridStickerItem> blocks, Bitmap gridPreview) {
        // Logging happens before the branch, so taps on the two control assets are logged as well
        // as real backgrounds.
        activity.logEvent("use_sticker", "backgrounds", FileUtils.getFileName(backgroundFilePath));
        // used for background download more
        if (backgroundFilePath.equals("file:///android_asset/Shape/btn_addmore.png")) {
            String title = String.format(activity.getResources().getString(R.string.background_download_more), "Free Styles");
            // Taking the larger value keeps the window from starting before startIndex. For
            // example, a saved 0 with startIndex 5 gives 5, and a saved 15 gives 15.
            int moreBgIndex = Math.max(prefs.getInt("FreeStyleBg"), startIndex);
            // The end is capped at items.size(). For example, a start of 15 with 20 items yields
            // items 15 to 19, which is five entries rather than ten.
            ArrayList freeBgs = new ArrayList<>(items.subList(moreBgIndex, Math.min(moreBgIndex + 10, items.size())));
            activity.showStickerDownloadMore(title, BackgroundItem.toGridItems(freeBgs), new MoreFreeStyleBackgroundsCallback(this, moreBgIndex));
        } else if (backgroundFilePath.equals("file:///android_asset/Shape/ic_change_photo.png")) {
            //open photo picker
            activity.openImagePickerDefault(false, new ImagePickCallback(this));
        } else {
            // If the view has no SelectColorView ancestor, the selection is dropped without
            // effect.
            ViewParent parent = ViewAnimations.findParentOfType(view, SelectColorView.class);
            if (parent != null) {
                ColorHandler handler = ((SelectColorView) parent).getSelectColorHandler();

                handler.onBitmapSelected(filterPreview);

                Random rand = new Random();
                // nextInt(88) returns 0 to 87, so about one selection in 88 calls
                // retryReward(false).
                int  n = rand.nextInt(88);
                if(n==2) {
                    activity.retryReward(false);
                }
            }
        }
    }
}
