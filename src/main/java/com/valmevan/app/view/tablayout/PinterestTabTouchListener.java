/*
 * Clears the scroll view's tab-click flag on every touch event, not only finger-down, and never
 * consumes the event.
 */
package com.valmevan.app.view.tablayout;

import android.view.MotionEvent;
import android.view.View;

class PinterestTabTouchListener implements View.OnTouchListener {

    final PinterestTabLayout layout;

    PinterestTabTouchListener(PinterestTabLayout layout) {
        this.layout = layout;
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        this.layout.scrollView.setTabClickSelect(false);
        return false;
    }
}
