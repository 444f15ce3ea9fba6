/*
 * Measures as an ImageView, then sets the height from the width using the drawable's intrinsic
 * ratio.
 */
package com.valmevan.app.view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ImageView;

/**
 * An image view whose height follows its width, keeping its picture's width-to-height ratio.
 */
public class Width2HeightImageView extends ImageView {

    public Width2HeightImageView(Context context) {
        super(context);
    }

    public Width2HeightImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        if (getDrawable() != null && getDrawable().getIntrinsicWidth() > 0) {
            int width = getMeasuredWidth();
            // Multiplying before dividing keeps integer precision: width 300 and a 400 by 200
            // picture give 300 * 200 / 400 = 150.
            setMeasuredDimension(width, width * getDrawable().getIntrinsicHeight() / getDrawable().getIntrinsicWidth());
        }
    }
}
