/*
 * On each finger-down, clears the scroll view's tab-click flag so AgentTabScrollListener resumes
 * syncing tabs to scrolling.
 */
package com.valmevan.app.view.tablayout;

import android.view.MotionEvent;
import android.view.View;

class AgentTabTouchListener implements View.OnTouchListener {

    final AgentTabLayout layout;

    AgentTabTouchListener(AgentTabLayout layout) {
        this.layout = layout;
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        if (event.getAction() == MotionEvent.ACTION_DOWN) {
            this.layout.scrollView.setTabClickSelect(false);
        }
        // Returning false leaves the event unconsumed.
        return false;
    }
}
