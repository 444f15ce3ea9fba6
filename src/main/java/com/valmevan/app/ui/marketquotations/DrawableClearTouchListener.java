/*
 * Opens CommunityMarketChartHelper's message dialog when a touch lands on the right-hand compound
 * drawable of a TextView, and consumes the event only in that case.
 */
package com.valmevan.app.ui.marketquotations;

import android.app.Activity;
import android.graphics.drawable.Drawable;
import android.view.MotionEvent;
import android.view.View;
import android.widget.TextView;

final class DrawableClearTouchListener implements View.OnTouchListener {

    final TextView textView;
    final Activity activity;

    DrawableClearTouchListener(TextView textView, Activity activity) {
        this.textView = textView;
        this.activity = activity;
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        boolean isClicked = false;
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                // touch landed on the right-hand compound drawable
                Drawable drawable = textView.getCompoundDrawables()[2];
                // Hit test on the drawable's width. For example, with a right edge of 1080 and a
                // drawable 48 pixels wide, any raw x from 1032 up counts.
                if (drawable != null && event.getRawX() >= (v.getRight() - drawable.getBounds().width())) {
                    CommunityMarketChartHelper.showMessageDialog(activity);
                    isClicked = true;
                }
                break;
        }
        // Returning false for other touches and other actions lets the view handle them normally.
        return isClicked;
    }

}
