/*
 * Sets the cascading distance of the enclosing BlurImageView when the user releases the seek bar,
 * so no updates happen while dragging.
 */
package app.collage.ui;

import android.view.View;
import android.view.ViewParent;
import android.widget.SeekBar;

import app.rater.ViewAnimations;

import com.cyrira.components.BlurImageView;

class CascadeDistanceSeekListener implements SeekBar.OnSeekBarChangeListener {

    final View view;
    final ToolPageFragment owner;

    CascadeDistanceSeekListener(ToolPageFragment owner, View view) {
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
            // The value is named blurPercent but holds the distance fraction, progress over
            // maximum. For example, 45 of 90 gives 0.5.
            float blurPercent = 1.0f * seekBar.getProgress() / seekBar.getMax();
            blurPhotoView.setCascadingDistance(blurPercent);
        }
    }
}
