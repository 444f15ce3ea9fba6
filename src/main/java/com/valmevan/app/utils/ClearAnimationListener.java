/*
 * Animation listener that detaches the animation from its view once it ends; start and repeat
 * events are ignored.
 */
package com.valmevan.app.utils;

import android.view.View;
import android.view.animation.Animation;

final class ClearAnimationListener implements Animation.AnimationListener {
    final View view;
    ClearAnimationListener(View v) { this.view = v; }
    @Override public void onAnimationStart(Animation animation) { }
    /**
     * clearAnimation drops the finished animation, so the view no longer holds it.
     */
    @Override public void onAnimationEnd(Animation animation) { view.clearAnimation(); }
    @Override public void onAnimationRepeat(Animation animation) { }
}
