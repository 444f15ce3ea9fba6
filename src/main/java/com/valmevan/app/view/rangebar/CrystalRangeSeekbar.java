/*
 * Draws a grey track with a highlighted span between two round thumbs, mapping values to x
 * linearly between insets of one thumb radius. Values given to the chained setters wait in fields
 * until apply() snaps both starts, enforces the gap and reports. On touch down the nearer thumb is
 * picked; each move then snaps it, keeps it gap away from the other thumb and reports only when
 * its value changes.
 */
package com.valmevan.app.view.rangebar;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

/**
 * A range bar with two thumbs between an absolute min and max. Values snap to steps from the min,
 * the thumbs stay at least gap apart, and each change goes to the RangeChangeListener as Integers.
 * The setters chain and take effect on apply().
 */
public class CrystalRangeSeekbar extends View {
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    /**
     * 12 dp in pixels; also the inset at each track end, and the minimum height is three times it.
     */
    private final float thumbRadius;
    private float absoluteMin = 0, absoluteMax = 100, minStart = 0, maxStart = 100, gap = 0, steps = 1;
    private float selectedMin = 0, selectedMax = 100;
    private boolean draggingMin;
    private RangeChangeListener listener;

    public CrystalRangeSeekbar(Context context) {
        this(context, null);
    }

    public CrystalRangeSeekbar(Context context, AttributeSet attrs) {
        super(context, attrs);
        thumbRadius = 12 * context.getResources().getDisplayMetrics().density;
        setMinimumHeight((int) (thumbRadius * 3));
    }

    public void setOnRangeSeekbarChangeListener(RangeChangeListener listener) {
        this.listener = listener;
    }

    public CrystalRangeSeekbar setMinValue(float min) {
        absoluteMin = min;
        return this;
    }

    public CrystalRangeSeekbar setMaxValue(float max) {
        absoluteMax = max;
        return this;
    }

    public CrystalRangeSeekbar setMinStartValue(float value) {
        minStart = value;
        return this;
    }

    public CrystalRangeSeekbar setMaxStartValue(float value) {
        maxStart = value;
        return this;
    }

    public CrystalRangeSeekbar setGap(float gap) {
        this.gap = gap;
        return this;
    }

    public CrystalRangeSeekbar setSteps(float steps) {
        this.steps = steps;
        return this;
    }

    public void apply() {
        selectedMin = snap(minStart);
        selectedMax = snap(maxStart);
        // The max start wins: e.g. starts 40 and 45 with gap 10 move the min to 35, but not below
        // absoluteMin.
        if (selectedMax - selectedMin < gap) {
            selectedMin = Math.max(absoluteMin, selectedMax - gap);
        }
        notifyChange();
    }

    public float getAbsoluteMinValue() {
        return absoluteMin;
    }

    public float getAbsoluteMaxValue() {
        return absoluteMax;
    }

    public float getSteps() {
        return steps;
    }

    /** The space at each end of the track that the thumbs take. */
    public float getBarPadding() {
        return thumbRadius;
    }

    private float snap(float value) {
        // Clamps, rounds to the nearest step counted from absoluteMin, then caps again because
        // rounding can pass the max: with range 0 to 100 and steps 40, 100 is 2.5 steps, rounded
        // to 3, i.e. 120, capped to 100. Steps of 0 or less skip rounding.
        float v = Math.max(absoluteMin, Math.min(absoluteMax, value));
        if (steps > 0) {
            v = absoluteMin + Math.round((v - absoluteMin) / steps) * steps;
        }
        return Math.min(absoluteMax, v);
    }

    private void notifyChange() {
        invalidate();
        if (listener != null) {
            // The listener gets both values rounded to whole numbers.
            listener.onRangeChanged(Math.round(selectedMin), Math.round(selectedMax));
        }
    }

    private float toX(float value) {
        float len = getWidth() - 2 * thumbRadius;
        // Width 220 px and radius 10 give a 200 px track, so value 25 of 0 to 100 lands at x 60. A
        // zero-width range puts every value at the left inset.
        return thumbRadius + (absoluteMax == absoluteMin ? 0 : (value - absoluteMin) * len / (absoluteMax - absoluteMin));
    }

    private float toValue(float x) {
        // Length is kept at least 1, so a zero-width view causes no division by zero; x beyond the
        // insets gives values outside the range, which snap clamps.
        float len = Math.max(1, getWidth() - 2 * thumbRadius);
        return absoluteMin + (x - thumbRadius) * (absoluteMax - absoluteMin) / len;
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (!isEnabled()) {
            return false;
        }
        float value = toValue(event.getX());
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                // The nearer thumb is dragged; when both sit on one value, a touch to its left
                // takes the min thumb and any other touch the max thumb.
                draggingMin = Math.abs(value - selectedMin) < Math.abs(value - selectedMax)
                        || (selectedMin == selectedMax && value < selectedMin);
                // Keeps scrolling parents from taking over the drag until up or cancel.
                getParent().requestDisallowInterceptTouchEvent(true);
                // falls through: the thumb moves to the touch at once
            case MotionEvent.ACTION_MOVE:
                float v = snap(value);
                if (draggingMin) {
                    // The min thumb stays at least gap below the max thumb; if that pushes it
                    // under absoluteMin, the move is ignored.
                    v = Math.min(v, selectedMax - gap);
                    if (v >= absoluteMin && v != selectedMin) {
                        selectedMin = v;
                        notifyChange();
                    }
                } else {
                    v = Math.max(v, selectedMin + gap);
                    if (v <= absoluteMax && v != selectedMax) {
                        selectedMax = v;
                        notifyChange();
                    }
                }
                return true;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                getParent().requestDisallowInterceptTouchEvent(false);
                return true;
            default:
                return super.onTouchEvent(event);
        }
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        float cy = getHeight() / 2f;
        paint.setStrokeWidth(thumbRadius / 3);
        paint.setColor(Color.LTGRAY);
        canvas.drawLine(thumbRadius, cy, getWidth() - thumbRadius, cy, paint);
        paint.setColor(Color.parseColor("#fdc915"));
        // The highlighted span between the thumbs, drawn over the grey track.
        canvas.drawLine(toX(selectedMin), cy, toX(selectedMax), cy, paint);
        paint.setColor(Color.DKGRAY);
        canvas.drawCircle(toX(selectedMin), cy, thumbRadius, paint);
        canvas.drawCircle(toX(selectedMax), cy, thumbRadius, paint);
    }
}
