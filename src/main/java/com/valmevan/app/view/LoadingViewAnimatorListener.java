/*
 * Steps LoadingView frame by frame: the animated value picks the current frame and a redraw is
 * queued, skipped while the view is not visible.
 */
package com.valmevan.app.view;

import android.animation.ValueAnimator;
import android.view.View;

class LoadingViewAnimatorListener implements ValueAnimator.AnimatorUpdateListener {

    final LoadingView loadingView;

    LoadingViewAnimatorListener(LoadingView loadingView) {
        this.loadingView = loadingView;
    }

    @Override
    public void onAnimationUpdate(ValueAnimator animation) {
        if (loadingView.getVisibility() == View.VISIBLE) {
            // The value is used as an array index, so the animator must yield ints from 0 to
            // frames.length - 1.
            loadingView.currentFrame = loadingView.frames[(int) animation.getAnimatedValue()];
            loadingView.postInvalidate();
        }
    }

}
