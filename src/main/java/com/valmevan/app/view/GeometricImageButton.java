package com.valmevan.app.view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ImageButton;

/**
 * A square image button (its height follows its width), for picture grids.
 */
public class GeometricImageButton extends ImageButton {

    public GeometricImageButton(Context context) {
        super(context);
    }

    public GeometricImageButton(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, widthMeasureSpec);
    }
}
