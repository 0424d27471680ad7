/*
 * Handles a tap on a palette swatch. It finds the enclosing SelectColorView and dispatches to its
 * ColorHandler according to the bound value. 1000 calls onNoneSelected. 9999 opens a flower-wheel
 * colour dialog whose OK button forwards the chosen colour through OkColorListener. Any other
 * value is applied directly. Taps outside a SelectColorView do nothing.
 */
package app.collage.ui;

import android.view.View;
import android.view.ViewParent;

import com.cyrira.components.SelectColorView;
import com.cyrira.lovepip.BaseActivity;
import com.flask.colorpicker.ColorPickerView;
import com.flask.colorpicker.builder.ColorPickerDialogBuilder;

import app.rater.ViewAnimations;
import app.collage.callbacks.ColorHandler;

import java.util.Random;

class ColorSwatchClickListener implements View.OnClickListener {
    final ColorSwatchBinder binder;
    final int color;

    ColorSwatchClickListener(ColorSwatchBinder binder, int color) {
        this.binder = binder;
        this.color = color;
    }

    @Override
    public void onClick(View view) {
        ViewParent parent = ViewAnimations.findParentOfType(view, SelectColorView.class);
        if (parent != null) {
            ColorHandler handler = ((SelectColorView) parent).getSelectColorHandler();

            if (color == 1000) {
                handler.onNoneSelected();
            } else if (color == 9999) {
                // The dialog is built on the palette fragment's context, which is reached through
                // the binder.
                ColorPickerDialogBuilder builder = ColorPickerDialogBuilder.with(binder.palette.getContext());
                builder.setTitle("Choose color");
                // The wheel always opens at opaque green, not at the currently applied colour.
                builder.initialColor(0xFF00FF00);
                builder.wheelType(ColorPickerView.WHEEL_TYPE.FLOWER);
                builder.density(12);
                // Live wheel changes are discarded, so nothing is applied until the positive
                // button is pressed.
                builder.setOnColorSelectedListener(new ColorChangeIgnorer(this));
                builder.setPositiveButton("ok", new OkColorListener(this, handler));
                builder.setNegativeButton("cancel", new OptionsDialogNoOpListener(this));
                builder.build().show();
            } else {
                handler.onColorSelected(color);
                Random rand = new Random();
                // About one direct pick in 88 triggers retryReward. The palette's context must be
                // a BaseActivity, or the cast below throws ClassCastException.
                int  n = rand.nextInt(88);
                if(n==2) {
                    ((BaseActivity)(binder.palette.getContext())).retryReward(false);
                }
            }
        }
    }
}
