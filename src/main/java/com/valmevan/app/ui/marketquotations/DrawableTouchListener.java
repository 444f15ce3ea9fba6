/*
 * Watches for a press on the icon in a TextView's right compound slot and answers it with the
 * default market message dialog.
 */
package com.valmevan.app.ui.marketquotations;

import android.app.Activity;
import android.graphics.drawable.Drawable;
import android.view.MotionEvent;
import android.view.View;
import android.widget.TextView;

final class DrawableTouchListener implements View.OnTouchListener {
    final TextView view;
    final Activity activity;

    DrawableTouchListener(TextView view, Activity activity) {
        this.view = view;
        this.activity = activity;
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        // Only the initial press is checked.
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                // 右边，第三个drawable
                Drawable right = view.getCompoundDrawables()[2];
                // The press counts when its raw x is at least the view's right edge minus the icon
                // width; for example, edge 600 and width 48 accept x ≥ 552. Returning true
                // consumes it; everything else returns false.
                if (right != null && event.getRawX() >= (v.getRight() - right.getBounds().width())) {
                    MarketChartHelper.showMessageDialog(activity);
                    return true;
                }
        }
        return false;
    }
}
