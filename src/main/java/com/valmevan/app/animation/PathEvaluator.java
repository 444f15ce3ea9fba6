/*
 * Computes the in-between point for each path segment, choosing by the end step's type. A line
 * gets straight interpolation, and a curve gets the end step's own quadratic curve.
 */
package com.valmevan.app.animation;

import android.animation.TypeEvaluator;

class PathEvaluator implements TypeEvaluator {

    final PathAnimator pathAnimator;

    PathEvaluator(PathAnimator animator) {
        this.pathAnimator = animator;
    }

    @Override
    public Object evaluate(float fraction, Object startValue, Object endValue) {
        AnimPoint curPoint = (AnimPoint) startValue;
        AnimPoint endPoint = (AnimPoint) endValue;
        return evaluatePoint(fraction, curPoint, endPoint);
    }

    public AnimPoint evaluatePoint(float fraction, AnimPoint curPoint, AnimPoint endPoint) {
        if (endPoint.type == AnimPoint.TYPE_LINE) {
            return pathAnimator.interpolate(fraction, curPoint, endPoint);
        } else if (endPoint.type == AnimPoint.TYPE_CURVE) {
            return pathAnimator.quadraticPoint(fraction, endPoint);
        }else{
            // For a move end step, the view stays at the start point for the whole segment. The
            // next segment then starts from the moved-to point, so the view jumps there.
            return curPoint;
        }
    }
}
