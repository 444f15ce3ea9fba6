/*
 * Handles the paged agent-list response for AgentListActivity and works through its fields
 * totalPages, pageIndex, hasLoaded, adapter and agentList. Page 1 replaces the adapter items and
 * ends pull-to-refresh, and later pages append and end load-more. Error and no-data show the empty
 * layout. A network error also hides smartSelectView, sets hasLoaded to true and turns the empty
 * layout into a retry button.
 */
package com.valmevan.app.ui.agent;

import android.view.View;

import com.valmevan.app.agent.AgentListResponse;
import com.valmevan.app.net.NetCallbacks;
import com.valmevan.app.utils.AppUtils;

/**
 * got agent list
 */
class AgentListCallback extends NetCallbacks.NetCallback {

    final AgentListActivity activity;

    AgentListCallback(AgentListActivity activity) {
        this.activity = activity;
    }

    @Override
    public void getData(Object data, boolean fromCache) {
        handleAgentList((AgentListResponse) data, fromCache);
    }

    public void handleAgentList(AgentListResponse response, boolean fromCache) {
        // getCount is also announced as the number of agents, so totalPages holds an item count,
        // which is compared against pageIndex * 15 below.
        activity.totalPages = response.getCount();
        activity.emptyLayout.setVisibility(View.GONE);
        activity.listView.setVisibility(View.VISIBLE);
        activity.hasLoaded = false;

        // With 15 items per page, a count of 40 at page 2 gives 40 - 30 = 10 and enables
        // load-more, while page 3 gives -5 and disables it. A count of 15 or fewer never enables
        // it.
        if (activity.totalPages > 15 && activity.totalPages - activity.pageIndex * 15 > 0) {
            activity.listView.setPullLoadEnable(true);
        } else {
            activity.listView.setPullLoadEnable(false);
        }
        if (activity.totalPages > 0) {
            activity.emptyLayout.setVisibility(View.GONE);
            activity.listView.setVisibility(View.VISIBLE);
        }

        if (activity.pageIndex == 1) {
            activity.adapter.setItems(response.getList());
            activity.listView.setSelection(0);
            // agentList points to the adapter's item list after the set or append.
            activity.agentList = activity.adapter.items;
            activity.listView.stopRefresh();
            AppUtils.showToast("共有" + response.getCount() + "位经纪人");
        } else {
            activity.adapter.appendItems(response.getList());
            activity.agentList = activity.adapter.items;
            activity.listView.stopLoadMore();
        }
    }

    @Override
    public void onError(int errorCode, String errorMsg) {
        super.onError(errorCode, errorMsg);
        activity.hasLoaded = false;
        activity.helper.showNoData();
        activity.emptyLayout.setVisibility(View.VISIBLE);
        activity.listView.setVisibility(View.GONE);
    }

    @Override
    public void noData(int errorCode) {
        super.noData(errorCode);
        activity.hasLoaded = false;
        activity.helper.showNoData();
        activity.emptyLayout.setVisibility(View.VISIBLE);
        activity.listView.setVisibility(View.GONE);
    }

    @Override
    public void onNetError(int errorCode) {
        super.onNetError(errorCode);
        // AgentListRetryListener checks this true value before reloading; success, error and
        // no-data all reset it to false.
        activity.hasLoaded = true;
        activity.emptyLayout.setVisibility(View.VISIBLE);
        activity.listView.setVisibility(View.GONE);
        activity.helper.showNetError();

        activity.smartSelectView.setVisibility(View.GONE);

        activity.emptyLayout.setOnClickListener(new AgentListRetryListener(this));
    }

    @Override
    public void onStart() {
        super.onStart();
    }

    @Override
    public void onLoadFinish() {
        super.onLoadFinish();
        if (activity.loadingLayout.getVisibility() == View.VISIBLE) {
            activity.loadingLayout.setVisibility(View.GONE);
        }
    }
}
