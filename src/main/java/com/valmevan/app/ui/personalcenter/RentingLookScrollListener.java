/*
 * When the user starts a touch scroll on RentingLookFragment's list, the listener saves the
 * current scroll position and closes any open swipe row.
 */
package com.valmevan.app.ui.personalcenter;

import android.view.View;
import android.widget.AbsListView;

import com.valmevan.app.view.SwipeLayoutManager;

class RentingLookScrollListener implements AbsListView.OnScrollListener {
    final RentingLookFragment rentingFragment;

    RentingLookScrollListener(RentingLookFragment fragment) {
        this.rentingFragment = fragment;
    }

    @Override
    public void onScrollStateChanged(AbsListView view, int scrollState) {
        /*记录上一次滚动到的位置*/
        if (scrollState == AbsListView.OnScrollListener.SCROLL_STATE_TOUCH_SCROLL) {
            // The first visible index plus the top of its view lets the list return to the same
            // pixel later; with no child view the offset is 0.
            rentingFragment.scrollPosition = rentingFragment.listView.getFirstVisiblePosition();
            View v = rentingFragment.listView.getChildAt(0);
            rentingFragment.scrollOffset =
                    (v == null) ? 0 : v.getTop();
        }
        /*滑动隐藏侧滑状态*/
        if (scrollState == AbsListView.OnScrollListener.SCROLL_STATE_TOUCH_SCROLL) {
            // Both blocks test the same state, so idle and fling changes neither save the position
            // nor close the swipe row.
            SwipeLayoutManager.getInstance().closeCurrent();
        }
    }

    @Override
    public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount,
                         int totalItemCount) {

    }
}
