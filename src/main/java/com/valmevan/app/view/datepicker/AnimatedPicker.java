/*
 * Builds a popup picker on ActivityPopup whose content view comes from makeContentView and is
 * created once, on first request. Public setters store text size, colors, divider type, the cyclic
 * flag and a wheel style in protected fields. Showing fades the root layout in while sliding it up
 * 300 px. Hiding plays the reverse, and when that animation ends DismissAnimationListener calls
 * dismissImmediately.
 */
package com.valmevan.app.view.datepicker;

import android.animation.Animator;
import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.app.Activity;
import android.support.annotation.ColorInt;
import android.support.annotation.IntRange;
import android.support.annotation.Nullable;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AccelerateInterpolator;

import com.valmevan.app.view.wheel.WheelView;

public abstract class AnimatedPicker extends ActivityPopup<View> {
    protected int textSize;
    protected int unselectedTextColor;
    protected int selectedTextColor;
    protected int dividerType;
    protected boolean cyclic;
    protected WheelView.WheelStyle wheelStyle;
    private View contentView;

    public AnimatedPicker(Activity activity) {
        super(activity);
        // These defaults apply until a setter changes them. The wheel style starts null and is
        // created lazily by the divider, shadow and highlight setters.
        this.textSize = 16;
        this.unselectedTextColor = -4473925;
        this.selectedTextColor = -16611122;
        this.dividerType = 2;
        this.cyclic = true;
    }

    public void setTextSize(int textSize) {
        this.textSize = textSize;
    }

    public void setTextColors(@ColorInt int selectedColor, @ColorInt int unSelectedColor) {
        this.selectedTextColor = selectedColor;
        this.unselectedTextColor = unSelectedColor;
    }

    public void setSelectedTextColor(@ColorInt int selectedTextColor) {
        this.selectedTextColor = selectedTextColor;
    }

    /**
     * A default style is created on first use, so the divider can be toggled without calling
     * setWheelStyle first. setShadowEnabled and setHighlightColor create it the same way.
     */
    public void setDividerEnabled(boolean enabled) {
        if(this.wheelStyle == null) {
            this.wheelStyle = new WheelView.WheelStyle();
        }

        this.wheelStyle.setVisible(enabled);
    }

    public void setShadowEnabled(boolean enabled) {
        if(this.wheelStyle == null) {
            this.wheelStyle = new WheelView.WheelStyle();
        }

        this.wheelStyle.setShadowVisible(enabled);
    }

    public void setHighlightColor(@ColorInt int highlightColor) {
        if(this.wheelStyle == null) {
            this.wheelStyle = new WheelView.WheelStyle();
        }

        // Setting a highlight color also turns the divider on, which overrides an earlier
        // setDividerEnabled(false).
        this.wheelStyle.setVisible(true);
        this.wheelStyle.setColor(highlightColor);
    }

    public void setWheelStyle(@Nullable WheelView.WheelStyle wheelStyle) {
        // Null does not leave the style null. It installs a fresh style with both the divider and
        // the shadow hidden.
        if(wheelStyle == null) {
            this.wheelStyle = new WheelView.WheelStyle();
            this.wheelStyle.setVisible(false);
            this.wheelStyle.setShadowVisible(false);
        } else {
            this.wheelStyle = wheelStyle;
        }

    }

    /**
     * The annotation declares the range 1 to 3, but the value is stored without a check.
     */
    public void setDividerType(@IntRange(from = 1L, to = 3L) int dividerType) {
        this.dividerType = dividerType;
    }

    public void setCyclic(boolean cyclic) {
        this.cyclic = cyclic;
    }

    @Override
    public View getContentView() {
        // The view is built once and cached, so setter calls made after the first getContentView
        // do not rebuild it.
        if(this.contentView == null) {
            this.contentView = this.makeContentView();
        }

        return this.contentView;
    }

    @Override
    protected void showWithAnimation() {
        // The parent's show runs first. Then the root layout animates from transparent and 300 px
        // below its resting place to opaque at 0, over 600 ms, starting slowly and speeding up.
        super.showWithAnimation();
        ViewGroup rootView = this.getRootLayout();
        ObjectAnimator alphaAnimator = ObjectAnimator.ofFloat(rootView, "alpha", new float[]{0.0F, 1.0F});
        ObjectAnimator translationAnimator = ObjectAnimator.ofFloat(rootView, "translationY", new float[]{300.0F, 0.0F});
        AnimatorSet animators = new AnimatorSet();
        animators.playTogether(new Animator[]{alphaAnimator, translationAnimator});
        animators.setDuration(600L);
        animators.setInterpolator(new AccelerateInterpolator());
        animators.start();
    }

    @Override
    public void hideWithAnimation() {
        // Hiding does not call the parent's hide. The popup stays in place while it fades and
        // slides down, and the listener dismisses it only when the animation ends.
        ViewGroup rootView = this.getRootLayout();
        AnimatorSet animators = new AnimatorSet();
        animators.playTogether(new Animator[]{ObjectAnimator.ofFloat(rootView, "alpha", new float[]{1.0F, 0.0F}), ObjectAnimator.ofFloat(rootView, "translationY", new float[]{0.0F, 300.0F})});
        animators.setDuration(600L);
        animators.setInterpolator(new AccelerateInterpolator());
        animators.addListener(new DismissAnimationListener(this));
        animators.start();
    }
}
