/*
 * Animator listener bound to one AnimatedPicker. Only the end callback acts: it calls
 * dismissImmediately, so the picker is removed once its hide animation has played out.
 */
package com.valmevan.app.view.datepicker;

import android.animation.Animator;

class DismissAnimationListener implements Animator.AnimatorListener {

    final AnimatedPicker picker;

    DismissAnimationListener(AnimatedPicker picker) {
        this.picker = picker;
    }

    @Override
    public void onAnimationStart(Animator animation) {

    }

    @Override
    public void onAnimationEnd(Animator animation) {
        picker.dismissImmediately();
    }

    @Override
    public void onAnimationCancel(Animator animation) {

    }

    @Override
    public void onAnimationRepeat(Animator animation) {

    }
}
