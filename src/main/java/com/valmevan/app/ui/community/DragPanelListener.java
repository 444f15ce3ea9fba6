/*
 * Keeps the community detail screen in step with its two-page drag layout. Revealing the bottom
 * page shows the toolbar and hides the tabs. Revealing the top page does the reverse and binds the
 * tabs to the bottom fragment's pager. panelState records which reveal happened last and decides
 * whether a drag may slide the layout.
 */
package com.valmevan.app.ui.community;

import android.view.View;

import com.valmevan.app.view.details.DragLayout;

class DragPanelListener implements DragLayout.PageListener {
    DragPanelListener(CommDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onBottomRevealed() {
        activity.bottomFragment.showLoading();
        activity.toolbar.setVisibility(View.VISIBLE);
        activity.tabsLayout.setVisibility(View.GONE);
        activity.topFragment.scrollToTop();
        activity.panelState = 1;
    }

    @Override
    public void onDragScrolled(float downY, float moveY) {
        // Once the bottom page has been revealed (state 1), sliding is always allowed. Otherwise
        // an upward finger move (downY greater than moveY) blocks sliding, and a downward move
        // allows it only when the bottom fragment is scrolled to its top.
        if (activity.panelState == 1)
        {
            activity.dragLayout.setNeedSlide(true);
            return;
        }
        if (downY > moveY)
        {
            activity.dragLayout.setNeedSlide(false);
            return;
        } else
        {
            activity.dragLayout.setNeedSlide(activity.bottomFragment.isScrollTop());
            return;
        }
    }

    @Override
    public void onTopRevealed() {
        activity.bottomFragment.showContent();
        activity.toolbar.setVisibility(View.GONE);
        activity.tabsLayout.setVisibility(View.VISIBLE);
        activity.tabLayout.setDefaultTextSize(14F);
        activity.tabLayout.setSelectTextSize(16F);
        activity.tabLayout.setViewPager(activity.bottomFragment.getViewPager());
        activity.panelState = 2;
    }

    final CommDetailActivity activity;
}
