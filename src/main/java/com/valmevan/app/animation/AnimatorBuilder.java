/*
 * Fluent front for PathAnimator. moveTo, lineTo and curveTo queue path steps on one animator, and
 * startPath plays them in order. startRotation and stopRotation spin the same view.
 */
package com.valmevan.app.animation;

import android.view.View;

public class AnimatorBuilder {

    private PathAnimator animator;

    /**
     * Each builder owns a separate animator, so steps never mix between builders.
     */
    public AnimatorBuilder(View target) {
        animator = new PathAnimator(target);
    }

    public AnimatorBuilder moveTo(int x, int y) {
        animator.moveTo(x, y);
        return this;
    }

    public AnimatorBuilder lineTo(int x, int y) {
        animator.lineTo(x, y);
        return this;
    }

    public AnimatorBuilder curveTo(int x1, int y1, int x2, int y2, int x3, int y3) {
        animator.curveTo(x1, y1, x2, y2, x3, y3);
        return this;
    }

    public void startRotation() {
        animator.startRotation();
    }

    public void stopRotation() {
        animator.stopRotation();
    }

    public void startPath(){
        animator.startPath();
    }

}
