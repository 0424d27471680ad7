/*
 * Applies a picked color to the text being edited at once and stores it on the activity, where
 * TextDoneClickListener reads it when the text sticker is applied.
 */
package com.cyrira.lovepip;

import android.widget.EditText;

import lib.app.widget.ColorPicker;

class TextColorCallback implements ColorPicker.OnColorChangedListener {
    final MainActivity activity;
    final EditText editText;

    TextColorCallback(MainActivity activity, EditText editText) {
        this.activity = activity;
        this.editText = editText;
    }

    @Override
    public void onColorChanged(int color) {
        editText.setTextColor(color);

        // Set text color
        activity.textColor = color;
        activity.textStyleOnly = true;
    }
}
