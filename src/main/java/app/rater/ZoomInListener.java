package app.rater;

import android.view.View;
import android.view.animation.Animation;

/**
 * When the zoom-in ends, the view starts the zoom-out, so the two keep pulsing in turn.
 */
final class ZoomInListener implements Animation.AnimationListener {

    final View view;
    final Animation animOut;

    ZoomInListener(View view, Animation animOut) {
        this.view = view;
        this.animOut = animOut;
    }

    @Override
    public void onAnimationEnd(Animation animation) {
        view.startAnimation(animOut);
    }

    @Override
    public void onAnimationRepeat(Animation animation) {
    }

    @Override
    public void onAnimationStart(Animation animation) {
    }
}
