/*
 * Provides a small panel with a blur strength seek bar and a remove button, whose listeners
 * receive this view. The bar starts at 30% of its maximum, and getBlurPercent reads the current
 * position back as a fraction of that maximum.
 */
package com.cyrira.components;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageButton;
import android.widget.LinearLayout;

import app.minimize.com.seek_bar_compat.SeekBarCompat;

import com.cyrira.lovepip.R;

public class BlurPIPView extends LinearLayout {
    public BlurPIPView(Context context) {
        super(context);
        setupView(context);
    }

    private void initViews(View view) {
        SeekBarCompat blurPipBar = view.findViewById(R.id.seekBarBlurPip);
        // The int cast truncates, so a maximum of 100 starts at 30 and a maximum of 10 at 3.
        blurPipBar.setProgress((int)(blurPipBar.getMax()*0.3f));
        blurPipBar.setOnSeekBarChangeListener(new BlurSeekListener(this));
        ((ImageButton)findViewWithTag("remove")).setOnClickListener(new BlurPipCloseClickListener(this));
    }

    private void setupView(Context context) {
        LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        View view = inflater.inflate(R.layout.blur_pip, this);
        initViews(view);
    }

    public float getBlurPercent() {
        SeekBarCompat blurPipBar = findViewById(R.id.seekBarBlurPip);
        // Multiplying by 1f makes this a float division, so 45 of 100 gives 0.45 rather than 0.
        return blurPipBar.getProgress() * 1f
                / blurPipBar.getMax();
    }

    public BlurPIPView(Context context, AttributeSet attrs) {
        super(context, attrs);

        setupView(context);
    }
}
