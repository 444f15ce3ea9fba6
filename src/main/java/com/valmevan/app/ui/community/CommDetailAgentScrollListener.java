/*
 * Pages the agent list on CommDetailAgentFragment's fields: when scrolling goes idle on the last
 * adapter row and totalCount is above the row count, pageIndex is advanced and loadAgents is
 * called.
 */
package com.valmevan.app.ui.community;

import android.widget.AbsListView;

/**
 * 小区详情经纪人ListView滚动监听（翻页）
 */
class CommDetailAgentScrollListener implements AbsListView.OnScrollListener{
    int lastVisibleItem;
    final CommDetailAgentFragment fragment;

    CommDetailAgentScrollListener(CommDetailAgentFragment fragment){
        this.fragment = fragment;
    }

    @Override
    public void onScrollStateChanged(AbsListView view, int scrollState) {
        if(fragment.totalCount > fragment.agentAdapter.getCount() && scrollState == AbsListView.OnScrollListener.SCROLL_STATE_IDLE && lastVisibleItem == fragment.agentAdapter.getCount() - 1){
            fragment.pageIndex++; //页码+1
            fragment.loadAgents();
        }
    }

    @Override
    public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
        // Example: first 5 with 4 visible gives 8, which is the last row of a 9-row adapter.
        lastVisibleItem = firstVisibleItem + visibleItemCount - 1;
    }
}
