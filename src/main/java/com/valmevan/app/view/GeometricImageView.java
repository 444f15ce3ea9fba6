package com.valmevan.app.view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ImageView;

/**
 * A square image view (its height follows its width), for picture grids.
 */
public class GeometricImageView extends ImageView {

    public GeometricImageView(Context context) {
        super(context);
    }

    public GeometricImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, widthMeasureSpec);
    }
}
