/*
 * Once the first layout pass gives the toolbar a height, sizes tabsContainer to match it and then
 * stops listening.
 */
package com.valmevan.app.ui.agent;

import android.view.ViewTreeObserver;
import android.widget.RelativeLayout;

class DetailLayoutListener implements ViewTreeObserver.OnGlobalLayoutListener {
    final AgentDetailActivity activity;

    DetailLayoutListener(AgentDetailActivity agentDetailActivity) {
        this.activity = agentDetailActivity;
    }

    @Override
    public void onGlobalLayout() {
        // The listener is removed first, so the sizing runs only once and not on every later
        // layout pass.
        this.activity.toolbar.getViewTreeObserver().removeGlobalOnLayoutListener(this);
        RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) this.activity.tabsContainer.getLayoutParams();
        params.height = this.activity.toolbar.getHeight();
        this.activity.tabsContainer.setLayoutParams(params);
    }
}
