/*
 * Keeps the detail activity's toolbar and tab strip in step with a two-page drag layout. Revealing
 * the top page swaps the toolbar for the tab strip and sets tabState to 2. Revealing the bottom
 * page swaps them back and sets tabState to 1. onDragScrolled reads tabState on every scroll to
 * decide whether the layout may take the drag.
 */
package com.valmevan.app.ui.tenancy;

import android.view.View;

import com.valmevan.app.view.details.DragLayout;

class DragStateListener implements DragLayout.PageListener {
    final TenancyDetailActivity activity;

    DragStateListener(TenancyDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onTopRevealed() {
        activity.bottomFragment.hideProgress();
        activity.topFragment.setUserVisibleHint(false);
        activity.toolbar.setVisibility(View.GONE);
        activity.detailTabsLayout.setVisibility(View.VISIBLE);
        activity.tabLayout.setDefaultTextSize(14.0F);
        activity.tabLayout.setSelectTextSize(16.0F);
        // The tab strip is re-bound to the bottom fragment's pager each time this page is
        // revealed, so it always follows the current pager.
        activity.tabLayout.setViewPager(activity.bottomFragment.getViewPager());
        activity.tabState = 2;

    }

    @Override
    public void onBottomRevealed() {
        activity.bottomFragment.showProgress();
        activity.topFragment.setUserVisibleHint(true);

        activity.toolbar.setVisibility(View.VISIBLE);
        activity.detailTabsLayout.setVisibility(View.GONE);
        activity.topFragment.scrollToTop();
        activity.tabState = 1;
    }

    @Override
    public void onDragScrolled(float xScrollPercent, float yScrollPercent) {
        if (activity.tabState == 1) {
            activity.dragLayout.setNeedSlide(true);
        } else {
            // On the tab page, a mostly horizontal scroll is left to the pager. Otherwise the drag
            // is allowed only when canScrollUp() returns true.
            if (xScrollPercent > yScrollPercent) {
                activity.dragLayout.setNeedSlide(false);
            } else {
                activity.dragLayout.setNeedSlide(activity.bottomFragment.canScrollUp());
            }
        }

    }
}
