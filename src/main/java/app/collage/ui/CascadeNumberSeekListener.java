/*
 * Sets how many cascade copies the enclosing BlurImageView draws, once the user releases the seek
 * bar.
 */
package app.collage.ui;

import android.view.View;
import android.view.ViewParent;
import android.widget.SeekBar;

import app.rater.ViewAnimations;

import com.cyrira.components.BlurImageView;

class CascadeNumberSeekListener implements SeekBar.OnSeekBarChangeListener {

    final View view;
    final ToolPageFragment owner;

    CascadeNumberSeekListener(ToolPageFragment owner, View view) {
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
            // Unlike the other blur listeners, this one passes the raw integer progress rather
            // than a fraction. The bar's maximum therefore sets the largest count.
            blurPhotoView.setCascadingNumber(seekBar.getProgress());
        }
    }
}
