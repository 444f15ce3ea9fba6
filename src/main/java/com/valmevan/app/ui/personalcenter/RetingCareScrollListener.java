/*
 * Records the scroll position of RetingCareFragment's list on every scroll-state change, and
 * closes the open swipe row when a touch scroll begins.
 */
package com.valmevan.app.ui.personalcenter;

import android.view.View;
import android.widget.AbsListView;

import com.valmevan.app.view.SwipeLayoutManager;

class RetingCareScrollListener implements AbsListView.OnScrollListener {
    final RetingCareFragment retingFragment;

    RetingCareScrollListener(RetingCareFragment fragment) {
        retingFragment = fragment;
    }

    @Override
    public void onScrollStateChanged(AbsListView view, int scrollState) {
        /*记录上一次滚动到的位置*/
        retingFragment.scrollPosition = retingFragment.houseListView.getFirstVisiblePosition();
        View v = retingFragment.houseListView.getChildAt(0);
        retingFragment.scrollOffset = (v == null) ? 0 : v.getTop();
        /*滑动隐藏侧滑状态*/
        if (scrollState != AbsListView.OnScrollListener.SCROLL_STATE_TOUCH_SCROLL) return;
        SwipeLayoutManager.getInstance().closeCurrent();
    }

    @Override
    public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount,
                         int totalItemCount) {

    }
}
