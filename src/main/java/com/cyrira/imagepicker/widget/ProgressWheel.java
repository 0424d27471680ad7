/*
 * Indeterminate ProgressBar whose colour is set by tinting its indeterminate drawable with SRC_IN,
 * which keeps the drawable's shape but replaces its colours.
 */
package com.cyrira.imagepicker.widget;

import android.content.Context;
import android.graphics.PorterDuff;
import android.util.AttributeSet;
import android.widget.ProgressBar;

/**
 * Indeterminate spinner shown while the picker loads.
 */
public class ProgressWheel extends ProgressBar {

    public ProgressWheel(Context context, AttributeSet attrs) {
        super(context, attrs);
        setIndeterminate(true);
    }

    public void setBarColor(int barColor) {
        getIndeterminateDrawable().setColorFilter(barColor, PorterDuff.Mode.SRC_IN);
    }
}
