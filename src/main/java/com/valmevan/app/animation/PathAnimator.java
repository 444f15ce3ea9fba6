/*
 * Moves and spins a view. moveTo, lineTo and curveTo append steps to a list. startPath feeds that
 * list as keyframes to a ValueAnimator, whose PathEvaluator computes each in-between point, and
 * each frame's x1 and y1 become the view's translation. startRotation and stopRotation share the
 * animator field, which is separate from the path's local animator.
 */
package com.valmevan.app.animation;

import android.animation.ObjectAnimator;
import android.animation.ValueAnimator;
import android.view.View;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.List;

class PathAnimator {

    private List<AnimPoint> points = new ArrayList<>();
    private WeakReference<View> targetRef;
    private ObjectAnimator animator;

    public PathAnimator(View target) {
        this.targetRef = new WeakReference<>(target);
    }

    public List<AnimPoint> getPoints() {
        return points;
    }

    public PathAnimator moveTo(int x, int y) {
        points.add(AnimPoint.moveTo(x, y));
        return this;
    }

    public PathAnimator lineTo(int x, int y) {
        points.add(AnimPoint.lineTo(x, y));
        return this;
    }

    public PathAnimator curveTo(int x1, int y1, int x2, int y2, int x3, int y3) {
        points.add(AnimPoint.curveTo(x1, y1, x2, y2, x3, y3));
        return this;
    }

    public void startRotation() {
        // Turns the view from 0 to 359 degrees every 500 ms and repeats until stopRotation cancels
        // it.
        animator = ObjectAnimator.ofFloat(targetRef.get(), "rotation", 0f, 359f).setDuration(500);
        animator.setRepeatCount(ValueAnimator.INFINITE);
        animator.start();
    }

    public void stopRotation() {
        if (animator != null && animator.isRunning()) {
            animator.cancel();
            animator = null;
            // Resets the angle so that a stopped spin leaves the view upright.
            targetRef.get().setRotation(0.0f);
        }
    }

    public void startPath() {
        ValueAnimator animator = ValueAnimator.ofObject(new PathEvaluator(this), points.toArray());
        animator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                applyPoint((AnimPoint) animation.getAnimatedValue());
            }
        });
        // The 900 ms cover the whole path and are split evenly between consecutive steps.
        animator.setDuration(900);
        animator.start();
    }

    public void applyPoint(AnimPoint point){
        org.xutils.common.util.LogUtil.v(point.toString());
        // Sets translation, so the coordinates are offsets from the view's laid-out position, not
        // screen positions.
        targetRef.get().setTranslationX(point.x1);
        targetRef.get().setTranslationY(point.y1);
    }

    final AnimPoint interpolate(float t, AnimPoint curPoint, AnimPoint endPoint) {
        // Gives the position on the line, as applyPoint sets it. At t=0.5 from (20,0) to (100,40)
        // this is (60,20).
        return AnimPoint.moveTo(curPoint.x1 + t * (endPoint.x1 - curPoint.x1), curPoint.y1 + t * (endPoint.y1 - curPoint.y1));
    }

    // Quadratic Bezier through the end point's three control points, as a position
    AnimPoint quadraticPoint(float t, AnimPoint endPoint) {
        // With control points (0,0), (50,100) and (100,0) at t=0.5, the weights 0.25, 0.5 and 0.25
        // give (50,50).
        float x = (1 - t) * (1 - t) * endPoint.x1 + 2 * t * (1 - t) * endPoint.x2 + t * t * endPoint.x3;
        float y = (1 - t) * (1 - t) * endPoint.y1 + 2 * t * (1 - t) * endPoint.y2 + t * t * endPoint.y3;
        return AnimPoint.moveTo(x, y);
    }
}
