/*
 * Applies the blur strength to the enclosing BlurImageView only when the user releases the seek
 * bar, so dragging does no work. The progress and start-tracking callbacks are left empty.
 */
package app.collage.ui;

import android.view.View;
import android.view.ViewParent;
import android.widget.SeekBar;

import app.rater.ViewAnimations;

import com.cyrira.components.BlurImageView;

class BlurStopSeekListener implements SeekBar.OnSeekBarChangeListener {

    final View view;
    final ToolPageFragment owner;

    BlurStopSeekListener(ToolPageFragment owner, View view) {
        super();
        this.owner = owner;
        this.view = view;
    }


    @Override
    public void onProgressChanged(SeekBar seekBar, int i, boolean b) {

    }

    @Override
    public void onStartTrackingTouch(SeekBar seekBar) {

    }

    @Override
    public void onStopTrackingTouch(SeekBar seekBar) {
        ViewParent parent = ViewAnimations.findParentOfType(view, BlurImageView.class);
        if (parent != null) {
            BlurImageView blurPhotoView = (BlurImageView) parent;
            // The 1.0f factor forces float division, so the progress becomes a fraction from 0 to
            // 1. For example, 30 of 100 gives 0.3 rather than 0.
            float blurPercent = 1.0f * seekBar.getProgress() / seekBar.getMax();
            blurPhotoView.setBlurPercent(blurPercent);
        }
    }
}
