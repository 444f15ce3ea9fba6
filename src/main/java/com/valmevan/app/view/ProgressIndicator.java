package com.valmevan.app.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;

import java.util.HashSet;
import java.util.Set;

/**
 * How complete the smart-pick conditions are, 0 to 100: a bar filled to that share with the
 * percentage written on it.
 */
public class ProgressIndicator extends View {

    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Set<View> counted = new HashSet<>();
    private int progress;

    public ProgressIndicator(Context context) {
        super(context);
    }

    public ProgressIndicator(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public int getProgress() {
        return progress;
    }

    /** Sets the progress outright; views counted by addProgressForView may count again. */
    public void setProgress(int progress, Context context) {
        counted.clear();
        this.progress = Math.max(0, Math.min(100, progress));
        invalidate();
    }

    /** Adds a share (negative to take it away), kept within 0 and 100. */
    public void setDynamicProgress(int delta) {
        progress = Math.max(0, Math.min(100, progress + delta));
        invalidate();
    }

    /** Adds a view's share once; later calls for the same view add nothing. */
    public void addProgressForView(View view, int share) {
        if (counted.add(view)) {
            setDynamicProgress(share);
        }
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int height = (int) (24 * getResources().getDisplayMetrics().density);
        setMeasuredDimension(getDefaultSize(getSuggestedMinimumWidth(), widthMeasureSpec), resolveSize(height, heightMeasureSpec));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        int w = getWidth(), h = getHeight();
        paint.setColor(Color.rgb(0xE0, 0xE0, 0xE0));
        canvas.drawRect(0, 0, w, h, paint);
        paint.setColor(Color.rgb(0xF5, 0xA6, 0x23));
        canvas.drawRect(0, 0, w * progress / 100f, h, paint);
        paint.setColor(Color.rgb(0x33, 0x33, 0x33));
        paint.setTextSize(h * 0.6f);
        paint.setTextAlign(Paint.Align.CENTER);
        canvas.drawText(progress + "%", w / 2f, h * 0.75f, paint);
    }
}
