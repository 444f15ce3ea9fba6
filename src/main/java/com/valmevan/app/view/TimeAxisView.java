package com.valmevan.app.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.View;

/**
 * The mark of a time line row: a line above the marker, the marker, and a line below it. A null
 * line is not drawn (the first and last rows of a time line).
 */
public class TimeAxisView extends View {
    private Drawable beginLine;
    private Drawable endLine;
    private Drawable marker;

    public TimeAxisView(Context context) {
        this(context, null);
    }

    public TimeAxisView(Context context, AttributeSet attrs) {
        super(context, attrs);
        beginLine = new ColorDrawable(0xFFDDDDDD);
        endLine = new ColorDrawable(0xFFDDDDDD);
        marker = new ColorDrawable(0xFFFDC915);
    }

    public void setBeginLine(Drawable beginLine) {
        this.beginLine = beginLine;
        invalidate();
    }

    public void setEndLine(Drawable endLine) {
        this.endLine = endLine;
        invalidate();
    }

    public void setMarkerDrawable(Drawable marker) {
        this.marker = marker;
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        int w = getWidth(), h = getHeight(), size = Math.min(w, h / 3), left = (w - size) / 2, top = (h - size) / 2;
        int lineLeft = w / 2 - 1, lineRight = w / 2 + 1;
        if (beginLine != null) {
            beginLine.setBounds(lineLeft, 0, lineRight, top);
            beginLine.draw(canvas);
        }
        if (marker != null) {
            marker.setBounds(left, top, left + size, top + size);
            marker.draw(canvas);
        }
        if (endLine != null) {
            endLine.setBounds(lineLeft, top + size, lineRight, h);
            endLine.draw(canvas);
        }
    }
}
