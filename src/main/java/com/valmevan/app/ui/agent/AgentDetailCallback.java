/*
 * Drives AgentDetailTopFragment's agent detail screen through the request lifecycle. onStart shows
 * and starts the loading view, and onLoadFinish hides it. On success it hides the prompt, shows
 * the content and passes the broker info, best-house list and known-community list to the
 * fragment's bind methods. The error, no-data and network-error paths each call super first, then
 * show the prompt with a message and hide the content.
 */
package com.valmevan.app.ui.agent;

import android.view.View;

import com.valmevan.app.agent.AgentInfoResponse;
import com.valmevan.app.net.NetCallbacks;

class AgentDetailCallback extends NetCallbacks.NetCallback {
    @Override
    public void getData(Object data, boolean isLoadCache) {
        showBrokerInfo((AgentInfoResponse) data, isLoadCache);
    }

    public void showBrokerInfo(AgentInfoResponse agentInfo, boolean isLoadCache) {
        this.fragment.promptLayout.setVisibility(View.GONE);
        this.fragment.contentLayout.setVisibility(View.VISIBLE);
        // A null agentInfo would throw NullPointerException here, before any list is bound.
        this.fragment.bindAgentInfo(agentInfo.getBrokerinfoparams());
        this.fragment.bindSellHouses(agentInfo.getBesthouselist());
        this.fragment.bindCommunities(agentInfo.getKnowhouselist());
        org.xutils.common.util.LogUtil.w("获取经纪人信息:" + agentInfo.toString());
    }

    @Override
    public void onError(int code, String error) {
        super.onError(code, error);
        this.fragment.promptLayout.setVisibility(View.VISIBLE);
        this.fragment.contentLayout.setVisibility(View.GONE);
        this.fragment.promptInfo.setText("暂无信息");
    }

    @Override
    public void noData(int code) {
        super.noData(code);
        this.fragment.promptLayout.setVisibility(View.VISIBLE);
        this.fragment.contentLayout.setVisibility(View.GONE);
        this.fragment.promptInfo.setText("暂无信息");
    }

    @Override
    public void onNetError(int code) {
        super.onNetError(code);
        this.fragment.promptLayout.setVisibility(View.VISIBLE);
        this.fragment.contentLayout.setVisibility(View.GONE);
        // Only the network-error path shows the tap-to-refresh text; the other failures show the
        // no-information text.
        this.fragment.promptInfo.setText("加载失败，点击刷新");
    }

    @Override
    public void onStart() {
        super.onStart();
        this.fragment.loadingView.setVisibility(View.VISIBLE);
        this.fragment.loadingView.start();
    }

    @Override
    public void onLoadFinish() {
        super.onLoadFinish();
        this.fragment.loadingView.setVisibility(View.GONE);
    }

    AgentDetailCallback(AgentDetailTopFragment fragment) {
        this.fragment = fragment;
    }

    final AgentDetailTopFragment fragment;
}
