/*
 * Forwards a click to the hosting MainActivity's showToolbar with the colour panel's view id and
 * false; the context must be a MainActivity.
 */
package com.cyrira.components;

import android.view.View;

import com.cyrira.lovepip.MainActivity;

class ColorSelectListener implements  View.OnClickListener {
    final SelectColorView colorView;

    ColorSelectListener(SelectColorView view) {
        this.colorView = view;
    }

    @Override
    public void onClick(View v) {
        ((MainActivity) colorView.getContext()).showToolbar(colorView.getId(), false);
    }
}
