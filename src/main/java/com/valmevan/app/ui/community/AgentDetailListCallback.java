/*
 * Shows the agent list for AgentDetailListActivity from a network response. Success hides the
 * empty layout and shows the list. Page 1 replaces the adapter's items and later pages append to
 * them. The API-error, no-data and network-error callbacks show the empty layout instead, and the
 * two error paths also set the prompt text. The callback reads activity.page to decide between
 * replace and append, so the page must be set before the request is made.
 */
package com.valmevan.app.ui.community;

import android.view.View;

import com.valmevan.app.agent.AgentListResponse;
import com.valmevan.app.net.NetCallback;

/**
 * 经纪人列表回调
 */
class AgentDetailListCallback extends NetCallback {
    final AgentDetailListActivity activity;

    AgentDetailListCallback(AgentDetailListActivity activity) {
        this.activity = activity;
    }

    @Override
    public void getData(Object result, boolean fromCache) {
        handleListResult((AgentListResponse) result, fromCache);
    }

    /** 处理经纪人列表 */
    public void handleListResult(AgentListResponse result, boolean fromCache) {
        // totalCount takes whatever getCount() returns.
        activity.totalCount = result.getCount();
        activity.emptyLayout.setVisibility(View.GONE);
        activity.listView.setVisibility(View.VISIBLE);
        // Page 1 replaces the items so a reload does not stack new rows on the old ones.
        if (activity.page == 1) {
            activity.adapter.setItems(result.getList());
            // agents is read back from the adapter, so it holds the full adapter list rather than
            // just this response's page.
            activity.agents = activity.adapter.getAgents();
        } else {
            activity.adapter.appendItems(result.getList());
            // After an append, agents includes the earlier pages as well, for example 20 + 20 = 40
            // agents after page 2.
            activity.agents = activity.adapter.getAgents();
        }
    }

    /** 处理接口错误 */
    @Override
    public void onError(int tag, String errMsg) {
        super.onError(tag, errMsg);
        activity.emptyLayout.setVisibility(View.VISIBLE);
        activity.listView.setVisibility(View.GONE);
        activity.promptText.setText(errMsg);
    }

    /** 处理空数据 */
    @Override
    public void noData(int flag) {
        super.noData(flag);
        activity.emptyLayout.setVisibility(View.VISIBLE);
        // Unlike the two error paths, no-data leaves promptText as it was.
        activity.listView.setVisibility(View.GONE);
    }

    /** 处理网络错误 */
    @Override
    public void onNetError(int flag) {
        super.onNetError(flag);
        activity.emptyLayout.setVisibility(View.VISIBLE);
        activity.listView.setVisibility(View.GONE);
        activity.promptText.setText("网络错误");
    }

    @Override
    public void onLoadFinish() {
        super.onLoadFinish();
        // The loading view is hidden only if it is still showing.
        if (activity.loadingView.getVisibility() == View.VISIBLE) {
            activity.loadingView.setVisibility(View.GONE);
        }
    }
}
