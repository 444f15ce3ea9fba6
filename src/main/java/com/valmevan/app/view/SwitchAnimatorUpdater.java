/*
 * Updates the switch's current frame from each animator tick according to animState, then posts a
 * redraw. States 1, 3 and 4 interpolate every value between fromFrame and toFrame by the animated
 * fraction. State 5 derives background, progress and alpha from where the thumb sits between
 * thumbMin and thumbMax.
 */
package com.valmevan.app.view;

import android.animation.ValueAnimator;

class SwitchAnimatorUpdater implements ValueAnimator.AnimatorUpdateListener {
  final  SwitchButton switchButton;

  SwitchAnimatorUpdater(SwitchButton switchButton){
      this.switchButton=switchButton;
  }

    @Override
    public void onAnimationUpdate(ValueAnimator animation) {
        switch (switchButton.animState) {
            case 1:
            case 3:
            case 4:
                // The animated value is cast to Float, so the animator must produce floats;
                // evaluator results are cast to Integer, so it must return Integer for Integer
                // input.
                float fraction = (Float) animation.getAnimatedValue();
                switchButton.frame.frameAlpha = (Integer) switchButton.evaluator.evaluate(fraction, switchButton.fromFrame.frameAlpha, switchButton.toFrame.frameAlpha);
                switchButton.frame.progress = switchButton.fromFrame.progress + (switchButton.toFrame.progress - switchButton.fromFrame.progress) * fraction;
                // In state 1 the thumb stays where it is while the frame and color animate.
                if (switchButton.animState != 1) {
                    switchButton.frame.thumbX = switchButton.fromFrame.thumbX + (switchButton.toFrame.thumbX - switchButton.fromFrame.thumbX) * fraction;
                }
                switchButton.frame.backColor = (Integer) switchButton.evaluator.evaluate(fraction, switchButton.fromFrame.backColor, switchButton.toFrame.backColor);
                break;
            case 5:
                switchButton.frame.thumbX = switchButton.fromFrame.thumbX + (switchButton.toFrame.thumbX - switchButton.fromFrame.thumbX) * (Float) animation.getAnimatedValue();
                // For example, thumbMin 10, thumbMax 50 and thumbX 30 give 0.5, so progress is
                // half of fullWidth and color and alpha sit halfway.
                float percent = (switchButton.frame.thumbX - switchButton.thumbMin) / (switchButton.thumbMax - switchButton.thumbMin);
                switchButton.frame.backColor = (Integer) switchButton.evaluator.evaluate(percent, switchButton.backColorFrom, switchButton.backColorTo);
                switchButton.frame.progress = switchButton.fullWidth * percent;
                switchButton.frame.frameAlpha = (Integer) switchButton.evaluator.evaluate(percent, 0, switchButton.maxAlpha);
                break;
        }
        switchButton.postInvalidate();
    }
}
