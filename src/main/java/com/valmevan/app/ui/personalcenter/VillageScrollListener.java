/*
 * Saves the village list's scroll position on every scroll-state change, as the first visible
 * position in savedPosition and the first child's top offset in savedOffset. When the user starts
 * dragging, it also closes the swipe item that is currently open.
 */
package com.valmevan.app.ui.personalcenter;

import android.view.View;
import android.widget.AbsListView;

import com.valmevan.app.view.SwipeLayoutManager;

/**
 * Isolated anonymous listener for ListView scroll state.
 */
class VillageScrollListener implements AbsListView.OnScrollListener {
    final VillageLookFragment fragment;

    VillageScrollListener(VillageLookFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
    }

    @Override
    public void onScrollStateChanged(AbsListView view, int scrollState) {
        fragment.savedPosition = fragment.villageList.getFirstVisiblePosition();
        View firstChild = fragment.villageList.getChildAt(0);
        // With no child views, as in an empty list, the offset falls back to 0. A row partly
        // scrolled off the top gives a negative value, e.g. -40.
        fragment.savedOffset = (firstChild == null) ? 0 : firstChild.getTop();

        if (scrollState == AbsListView.OnScrollListener.SCROLL_STATE_TOUCH_SCROLL) {
            SwipeLayoutManager.getInstance().closeCurrent();
        }
    }
}
