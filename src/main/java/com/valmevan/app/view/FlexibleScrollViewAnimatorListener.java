/*
 * Applies each animation frame's value as the target view's height in pixels and requests a new
 * layout so the change shows.
 */
package com.valmevan.app.view;

import android.animation.ValueAnimator;

class FlexibleScrollViewAnimatorListener implements ValueAnimator.AnimatorUpdateListener {

    final FlexibleScrollView scrollView;

    FlexibleScrollViewAnimatorListener(FlexibleScrollView scrollView) {
        this.scrollView = scrollView;
    }

    @Override
    public void onAnimationUpdate(ValueAnimator animation) {
        // The cast requires an integer animator; a float animator would fail here.
        scrollView.targetView.getLayoutParams().height = (int) animation.getAnimatedValue();
        scrollView.targetView.requestLayout();
    }

}
