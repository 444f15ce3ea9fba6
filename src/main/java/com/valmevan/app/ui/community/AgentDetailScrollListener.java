/*
 * Starts loading the next page of agents when scrolling stops with the last loaded row visible and
 * totalCount says more rows exist. onScroll keeps the last visible index. pendingPage and
 * pendingCount hold the page and row count from the last trigger, so a repeat idle event before
 * new rows arrive loads nothing.
 */
package com.valmevan.app.ui.community;

import android.widget.AbsListView;

class AgentDetailScrollListener implements AbsListView.OnScrollListener{
    int lastVisibleItem;
    int pendingPage = -1;
    int pendingCount = -1;
    final AgentDetailListActivity activity;

    AgentDetailScrollListener(AgentDetailListActivity activity){
        this.activity = activity;
    }

    @Override
    public void onScrollStateChanged(AbsListView view, int scrollState) {
        if(activity.totalCount > activity.adapter.getCount() && scrollState == AbsListView.OnScrollListener.SCROLL_STATE_IDLE && lastVisibleItem == activity.adapter.getCount() - 1
                && !(activity.page == pendingPage && activity.adapter.getCount() == pendingCount)){
            activity.page++; //页码+1
            pendingPage = activity.page;
            pendingCount = activity.adapter.getCount();
            activity.loadAgents();
        }
    }

    @Override
    public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
        lastVisibleItem = firstVisibleItem + visibleItemCount - 1;
    }
}
