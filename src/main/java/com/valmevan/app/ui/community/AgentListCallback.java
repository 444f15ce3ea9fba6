/*
 * Receives the agent list for CommDetailAgentFragment and writes results directly into the
 * fragment's fields and views. A success shows the list, replacing its rows on page 1 and
 * appending them on later pages. Server errors, empty results and network failures hide the list
 * behind the empty layout. onLoadFinish hides the loading view once a request ends.
 */
package com.valmevan.app.ui.community;

import android.view.View;

import com.valmevan.app.agent.AgentListResponse;
import com.valmevan.app.net.NetCallbacks;
import com.valmevan.app.ui.BaseActivity;

/**
 * CommDetailAgentFragment — agent list data loading callback.
 */
class AgentListCallback extends NetCallbacks.NetCallback {

    private final CommDetailAgentFragment fragment;

    AgentListCallback(CommDetailAgentFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void getData(Object data, boolean fromCache) {
        showAgentList((AgentListResponse) data, fromCache);
    }

    /** 显示请求成功数据 */
    public void showAgentList(AgentListResponse result, boolean fromCache) {
        // Runs when there is no activity, or when the hosting BaseActivity is not flagged
        // destroyed; the cast requires the host to be a BaseActivity.
        if (fragment.getActivity() == null || !((BaseActivity) fragment.getActivity()).destroyed) {
            fragment.totalCount = result.getCount();
            fragment.emptyLayout.setVisibility(View.GONE);
            fragment.agentList.setVisibility(View.VISIBLE);
            // For example, pageIndex 1 resets the rows, while pageIndex 3 adds the new page after
            // those already shown; agents is then re-read from the adapter in both cases.
            if (fragment.pageIndex == 1) {
                fragment.agentAdapter.setItems(result.getList());
                fragment.agents = fragment.agentAdapter.getAgents();
            } else {
                fragment.agentAdapter.appendItems(result.getList());
                fragment.agents = fragment.agentAdapter.getAgents();
            }
        }
    }

    @Override
    public void onError(int ex, String errorMsg) {
        super.onError(ex, errorMsg);
        fragment.emptyLayout.setVisibility(View.VISIBLE);
        fragment.agentList.setVisibility(View.GONE);
        // The server message becomes the empty-state text; noData below leaves whatever text was
        // set before.
        fragment.emptyText.setText(errorMsg);
    }

    @Override
    public void noData(int flag) {
        super.noData(flag);
        fragment.emptyLayout.setVisibility(View.VISIBLE);
        fragment.agentList.setVisibility(View.GONE);
    }

    @Override
    public void onNetError(int flag) {
        super.onNetError(flag);
        fragment.emptyLayout.setVisibility(View.VISIBLE);
        fragment.agentList.setVisibility(View.GONE);
        fragment.emptyText.setText("网络错误");
    }

    @Override
    public void onLoadFinish() {
        super.onLoadFinish();
        if (fragment.loadingView.getVisibility() == View.VISIBLE) {
            fragment.loadingView.setVisibility(View.GONE);
        }
    }
}
