/*
 * ViewPager that scales pages vertically and fades them by distance from the center. The centered
 * page is full size and opaque, pages one position or more away rest at 0.9, and positions in
 * between interpolate linearly. New children start at 0.9 through ChildHierarchyListener, matching
 * the resting state.
 */
package com.valmevan.app.view.details;

import android.annotation.SuppressLint;
import android.annotation.TargetApi;
import android.content.Context;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.View;

public class ViewPagerTransform extends ViewPager {
    private static final float MIN_SCALE = 0.9f;
    private static final float MIN_ALPHA = 0.9f;

    public ViewPagerTransform(Context context) {
        this(context, null);
    }

    public ViewPagerTransform(Context context, AttributeSet attrs) {
        super(context, attrs);
        // false keeps the default child drawing order.
        this.setPageTransformer(false, new DepthPageTransformer());

        setOnHierarchyChangeListener(new ChildHierarchyListener(this));
    }

    public class DepthPageTransformer implements ViewPager.PageTransformer {

        @Override
        @SuppressLint("NewApi")
        @TargetApi(11)
        public void transformPage(View view, float position) {

            if (position < -1) { // [-Infinity,-1)
                // This page is way off-screen to the left.
                view.setScaleY(MIN_SCALE);
                view.setAlpha(MIN_ALPHA);

            } else if (position <= 0) { // [-1,0]
                // Example: position -0.5 gives 0.9 + 0.1 × 0.5 = 0.95 for both scale and alpha.
                float scaleFactor = MIN_SCALE
                        + (1 - MIN_SCALE) * (1 - Math.abs(position));
                float alphaFactor = MIN_ALPHA
                        + (1 - MIN_ALPHA) * (1 - Math.abs(position));
                view.setScaleY(scaleFactor);
                view.setAlpha(alphaFactor);

            } else if (position <= 1) { // (0,1]
                // The right side uses the same formula, so the effect is symmetric. Example: 0.25
                // gives 0.975.
                float scaleFactor = MIN_SCALE
                        + (1 - MIN_SCALE) * (1 - Math.abs(position));
                float alphaFactor = MIN_ALPHA
                        + (1 - MIN_ALPHA) * (1 - Math.abs(position));
                view.setScaleY(scaleFactor);
                view.setAlpha(alphaFactor);
            } else { // (1,+Infinity]
                // This page is way off-screen to the right.
                view.setScaleY(MIN_SCALE);
                view.setAlpha(MIN_ALPHA);
            }
        }
    }

}
