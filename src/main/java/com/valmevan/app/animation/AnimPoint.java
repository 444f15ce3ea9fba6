/*
 * One step of an animation path: a move, a straight line or a curve, built only through the three
 * static factories. Move and line steps use x1 and y1. A curve uses all three points as the
 * quadratic control points: start, bend and end.
 */
package com.valmevan.app.animation;

class AnimPoint {

    public static final int TYPE_MOVE = 0;
    public static final int TYPE_LINE = 1;
    public static final int TYPE_CURVE = 2;

    float x1;
    float y1;
    float x2;
    float y2;
    float x3;
    float y3;
    public int type;

    /**
     * Leaves x2 to y3 at zero, which only curve steps read.
     */
    private AnimPoint(int type, float x1, float y1) {
        this.type = type;
        this.x1 = x1;
        this.y1 = y1;
    }

    private AnimPoint(int type, float x1, float y1, float x2, float y2, float x3, float y3) {
        this.type = type;
        this.x1 = x1;
        this.y1 = y1;
        this.x2 = x2;
        this.y2 = y2;
        this.x3 = x3;
        this.y3 = y3;
    }

    public static AnimPoint moveTo(float x, float y) {
        return new AnimPoint(TYPE_MOVE, x, y);
    }

    public static AnimPoint lineTo(float x, float y) {
        return new AnimPoint(TYPE_LINE, x, y);
    }

    public static AnimPoint curveTo(float x1, float y1, float x2, float y2, float x3, float y3) {
        return new AnimPoint(TYPE_CURVE, x1, y1, x2, y2, x3, y3);
    }

    @Override
    public String toString() {
        // Used by PathAnimator when it logs each applied point.
        return "AnimPoint{" +
                "x1=" + x1 +
                ", y1=" + y1 +
                ", x2=" + x2 +
                ", y2=" + y2 +
                ", x3=" + x3 +
                ", y3=" + y3 +
                ", type=" + type +
                '}';
    }
}
