/*
 * Opens the blur toolbar for the picture-in-picture sticker, or shows an error toast when no clip
 * sticker is selected.
 */
package com.cyrira.lovepip;

import android.view.View;
import android.widget.Toast;

class BlurPipClickListener implements View.OnClickListener {
    final MainActivity activity;

    BlurPipClickListener(MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(final View v) {
        // Blurring works on the current clip sticker, so the toolbar opens only when one exists.
        if (activity.stickerView.getCurrentClipSticker() == null) {

            Toast.makeText(activity, activity.getString(R.string.blur_pip_error), Toast.LENGTH_SHORT).show();
        } else {
            activity.showToolbar(R.id.blurPipToolbar, true);
        }
    }
}
