/*
 * Fills the sell tab of AgentDealRecordTabsFragment, as the rent callback does for its tab.
 * Records always go into sellRecords, while the title, shared list view and adapter change only
 * when currentTab is 0. Failures show the empty layout on the sell tab and write the message into
 * the shared prompt text.
 */
package com.valmevan.app.ui.agent;

import android.view.View;

import com.valmevan.app.agent.BuyRecordResponse;
import com.valmevan.app.net.NetCallbacks;

class DealTabsSellRecordCallback extends NetCallbacks.NetCallback {
    final AgentDealRecordTabsFragment fragment;

    DealTabsSellRecordCallback(AgentDealRecordTabsFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void getData(Object data, boolean fromCache) {
        handleSellRecords((BuyRecordResponse) data, fromCache);
    }

    public void handleSellRecords(BuyRecordResponse response, boolean cacheData) {
        // Unlike the rent side, the title here is set only when records exist and the sell tab is
        // current, so an empty reply leaves it unchanged.
        if (response != null && response.getList() != null && response.getList().size() > 0) {
            this.fragment.sellRecords.addAll(response.getList());
            if (this.fragment.currentTab == 0) {
                this.fragment.sellTitle.setText(new StringBuilder(String.valueOf("近一年买卖成交")).append("（").append(response.getCount()).append("）").toString());
                this.fragment.listView.setVisibility(View.VISIBLE);
                this.fragment.emptyLayout.setVisibility(View.GONE);
                this.fragment.adapter.setRecordType(AgentDealRecordTabsFragment.RecordType.SELLRECORD);
                // appendItems adds to what the adapter already holds, so repeated calls grow the
                // list.
                this.fragment.adapter.appendItems(response.getList());
            }
        }
    }

    @Override
    public void onError(int errorCode, String errorMessage) {
        super.onError(errorCode, errorMessage);
        if (this.fragment.currentTab == 0) {
            this.fragment.listView.setVisibility(View.GONE);
            this.fragment.emptyLayout.setVisibility(View.VISIBLE);
        }
        this.fragment.promptInfo.setText(errorMessage);
    }

    @Override
    public void noData(int status, String msg) {
        super.noData(status);
        if (this.fragment.currentTab == 0) {
            this.fragment.listView.setVisibility(View.GONE);
            this.fragment.emptyLayout.setVisibility(View.VISIBLE);
        }
        this.fragment.promptInfo.setText(msg);
        // No data hides the sell tab button, regardless of which tab is current.
        this.fragment.sellTab.setVisibility(View.GONE);
    }

    @Override
    public void onNetError(int errorCode) {
        super.onNetError(errorCode);
        if (this.fragment.currentTab == 0) {
            this.fragment.listView.setVisibility(View.GONE);
            this.fragment.emptyLayout.setVisibility(View.VISIBLE);
        }
        // Network failures use a fixed prompt instead of a server message.
        this.fragment.promptInfo.setText("加载失败，点击刷新");
    }
}
