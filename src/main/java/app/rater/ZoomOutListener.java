package app.rater;

import android.view.View;
import android.view.animation.Animation;

/**
 * When the zoom-out ends, the view starts the zoom-in, so the two keep pulsing in turn.
 */
final class ZoomOutListener implements Animation.AnimationListener {

    final View view;
    final Animation animIn;

    ZoomOutListener(View view, Animation animIn) {
        this.view = view;
        this.animIn = animIn;
    }

    @Override
    public void onAnimationEnd(Animation animation) {
        view.startAnimation(animIn);
    }

    @Override
    public void onAnimationRepeat(Animation animation) {
    }

    @Override
    public void onAnimationStart(Animation animation) {
    }
}
