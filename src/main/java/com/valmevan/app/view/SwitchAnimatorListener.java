/*
 * Moves the switch's animation state forward when an animator ends, keyed on animState. State 1
 * moves to 2 with the frame fully filled and alpha 0. State 5 flips checked, returns to 0 and
 * reports completion. State 4 returns to 0 and reports completion without flipping checked. State
 * 3 returns to 0 silently, and any other state is left unchanged.
 */
package com.valmevan.app.view;

import android.animation.Animator;

class SwitchAnimatorListener implements Animator.AnimatorListener {
    final SwitchButton switchButton;

    SwitchAnimatorListener(SwitchButton switchButton) {
        this.switchButton = switchButton;
    }

    @Override
    public void onAnimationStart(Animator animation) {

    }

    @Override
    public void onAnimationEnd(Animator animation) {
        switch (switchButton.animState) {
            case 1:
                switchButton.animState = 2;
                switchButton.frame.frameAlpha = 0;
                switchButton.frame.progress = switchButton.fullWidth;
                // Redraws are posted rather than done directly, so the call is allowed off the UI
                // thread.
                switchButton.postInvalidate();
                break;
            case 5:
                switchButton.checked = !switchButton.checked;
                switchButton.animState = 0;
                switchButton.postInvalidate();
                switchButton.onSwitchFinished();
                break;
            case 4:
                switchButton.animState = 0;
                switchButton.postInvalidate();
                switchButton.onSwitchFinished();
                break;
            case 3:
                switchButton.animState = 0;
                switchButton.postInvalidate();
                break;
        }

    }

    @Override
    public void onAnimationCancel(Animator animation) {

    }

    @Override
    public void onAnimationRepeat(Animator animation) {

    }

}
