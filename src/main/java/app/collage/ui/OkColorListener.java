/*
 * Positive-button handler for the colour wheel dialog. It passes the selected colour to the
 * ColorHandler captured when the dialog was built, then about one time in 88 calls
 * retryReward(false) on the palette's activity.
 */
package app.collage.ui;

import android.content.DialogInterface;

import com.cyrira.lovepip.BaseActivity;
import com.flask.colorpicker.builder.ColorPickerClickListener;

import app.collage.callbacks.ColorHandler;

import java.util.Random;

class OkColorListener implements ColorPickerClickListener {
    final ColorSwatchClickListener parent;
    final ColorHandler handler;
    OkColorListener(ColorSwatchClickListener parent, ColorHandler handler) {
        this.parent = parent;
        this.handler = handler;
    }

    @Override
    public void onClick(DialogInterface dialogInterface, int i, Integer[] integers) {
        // i is the colour selected on the wheel; the array of all colours is not used.
        handler.onColorSelected(i);

        Random rand = new Random();
        int  n = rand.nextInt(88);
        if(n==2) {
            ((BaseActivity)(parent.binder.palette.getContext())).retryReward(false);
        }
    }
}
