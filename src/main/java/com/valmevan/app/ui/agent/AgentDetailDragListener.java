/*
 * Relays DragLayout page events to AgentDetailActivity and decides on each drag step whether the
 * layout may keep sliding.
 */
package com.valmevan.app.ui.agent;

import com.valmevan.app.view.details.DragLayout;

class AgentDetailDragListener implements DragLayout.PageListener {
    final AgentDetailActivity activity;

    AgentDetailDragListener(AgentDetailActivity agentDetailActivity) {
        this.activity = agentDetailActivity;
    }

    @Override
    public void onTopRevealed() {
        this.activity.showTabs();
    }

    @Override
    public void onBottomRevealed() {
        this.activity.showTopDetail();
    }

    /**
     * With tabState 1, sliding is always allowed. Otherwise, once percent passes rate it is
     * blocked, and below that it follows whether the bottom fragment is scrolled to its top.
     */
    @Override
    public void onDragScrolled(float percent, float rate) {
        if (this.activity.tabState == 1) {
            this.activity.dragLayout.setNeedSlide(true);
        } else if (percent > rate) {
            this.activity.dragLayout.setNeedSlide(false);
        } else {
            this.activity.dragLayout.setNeedSlide(this.activity.bottomFragment.isScrolledToTop());
        }
    }
}
