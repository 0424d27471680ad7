/*
 * Dialog click listener whose onClick does nothing for any button; it only keeps the
 * ColorSwatchClickListener it was built with.
 */
package app.collage.ui;

import android.content.DialogInterface;

class OptionsDialogNoOpListener implements DialogInterface.OnClickListener {
    final ColorSwatchClickListener listener;

    OptionsDialogNoOpListener(ColorSwatchClickListener colorSwatchClickListener) {
        this.listener = colorSwatchClickListener;
    }

    @Override
    public void onClick(DialogInterface dialogInterface, int i) {
    }
}
