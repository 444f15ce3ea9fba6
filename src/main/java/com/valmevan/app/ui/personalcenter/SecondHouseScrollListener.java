/*
 * Records the scroll position of SecondHouseLookFragment's list on every scroll-state change, and
 * closes the open swipe row when a touch scroll begins.
 */
package com.valmevan.app.ui.personalcenter;

import android.view.View;
import android.widget.AbsListView;

import com.valmevan.app.view.SwipeLayoutManager;

class SecondHouseScrollListener implements AbsListView.OnScrollListener {
    final SecondHouseLookFragment secondHouseFragment;

    SecondHouseScrollListener(SecondHouseLookFragment fragment) {
        this.secondHouseFragment = fragment;
    }

    @Override
    public void onScrollStateChanged(AbsListView view, int scrollState) {
        /*记录上一次滚动到的位置*/
        secondHouseFragment.scrollPosition = secondHouseFragment.houseListView.getFirstVisiblePosition();
        View v = secondHouseFragment.houseListView.getChildAt(0);
        secondHouseFragment.scrollOffset = (v == null) ? 0 : v.getTop();
        // 滑动隐藏侧滑状态
        if (scrollState != AbsListView.OnScrollListener.SCROLL_STATE_TOUCH_SCROLL) return;
        SwipeLayoutManager.getInstance().closeCurrent();
    }

    @Override
    public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount,
                         int totalItemCount) {

    }
}
