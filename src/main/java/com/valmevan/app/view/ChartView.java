/*
 * setProgress clamps the target and resets the shown fraction to zero. Each onDraw then moves the
 * shown fraction toward the target by animRate/100, draws the bar at that fraction, and posts
 * another animation frame until the two meet.
 */
package com.valmevan.app.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;

/**
 * A ranking bar: fills progress (0 to 1) of its width (orientation 0) or height (1), growing to it
 * by animRate percent a frame.
 */
public class ChartView extends View {
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private double progress;
    private double shown;
    private int animRate = 100;
    private int orientation;

    public ChartView(Context context) {
        super(context);
    }

    public ChartView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setAnimRate(int animRate) {
        // Values below 1 become 1, so each frame always advances. The default 100 fills the bar in
        // a single frame.
        this.animRate = Math.max(1, animRate);
    }

    public void setProgress(double progress) {
        // 1.5 becomes 1 and -0.2 becomes 0. Setting any value replays the fill from empty.
        this.progress = Math.max(0, Math.min(1, progress));
        shown = 0;
        invalidate();
    }

    public void setRateBackgroundColor(String color) {
        paint.setColor(Color.parseColor(color));
        invalidate();
    }

    public void setOrientation(int orientation) {
        this.orientation = orientation;
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        // Any redraw, not just the posted ones, moves the bar forward. With animRate 25 and
        // progress 0.6 the frames show 0.25, 0.5, then 0.6.
        shown = Math.min(progress, shown + animRate / 100.0);
        if (orientation == 0) {
            canvas.drawRect(0, 0, (float) (getWidth() * shown), getHeight(), paint);
        } else {
            // Any nonzero orientation fills upward from the bottom edge, with the top at height ×
            // (1 − shown).
            canvas.drawRect(0, (float) (getHeight() * (1 - shown)), getWidth(), getHeight(), paint);
        }
        if (shown < progress) {
            postInvalidateOnAnimation();
        }
    }
}
