/*
 * Fills the rent tab of AgentDealRecordTabsFragment from a deal-record response. Records are kept
 * in rentRecords whether or not the rent tab is showing. The shared list view and adapter, which
 * the sell tab (currentTab 0) also uses, are touched only when currentTab is 1. Failures show the
 * empty layout on the rent tab and set the shared prompt text.
 */
package com.valmevan.app.ui.agent;

import android.view.View;

import com.valmevan.app.agent.BuyRecordResponse;
import com.valmevan.app.net.NetCallbacks;

class DealTabsRentRecordCallback extends NetCallbacks.NetCallback {
    final AgentDealRecordTabsFragment fragment;

    DealTabsRentRecordCallback(AgentDealRecordTabsFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void getData(Object data, boolean fromCache) {
        handleRentRecords((BuyRecordResponse) data, fromCache);
    }

    public void handleRentRecords(BuyRecordResponse buyRecordResponse, boolean cacheData) {
        // The title shows the server's count in full-width parentheses after the label, so 3 gives
        // "（3）". It is set even when the list is empty.
        this.fragment.rentTitle.setText(new StringBuilder(String.valueOf("近一年租赁成交")).append("（").append(buyRecordResponse.getCount()).append("）").toString());
        if (buyRecordResponse != null && buyRecordResponse.getList() != null && buyRecordResponse.getList().size() > 0) {
            // Rows are appended, not replaced, so each call adds to the earlier results in both
            // rentRecords and the adapter.
            this.fragment.rentRecords.addAll(buyRecordResponse.getList());
            if (this.fragment.currentTab == 1) {
                this.fragment.listView.setVisibility(View.VISIBLE);
                this.fragment.emptyLayout.setVisibility(View.GONE);
                this.fragment.adapter.setRecordType(AgentDealRecordTabsFragment.RecordType.RENTRECORD);
                this.fragment.adapter.appendItems(buyRecordResponse.getList());
            }
        }
    }

    @Override
    public void onError(int errorCode, String errorMessage) {
        super.onError(errorCode, errorMessage);
        if (this.fragment.currentTab == 1) {
            this.fragment.listView.setVisibility(View.GONE);
            this.fragment.emptyLayout.setVisibility(View.VISIBLE);
        }
        this.fragment.promptInfo.setText(errorMessage);
    }

    @Override
    public void noData(int status, String msg) {
        super.noData(status);
        if (this.fragment.currentTab == 1) {
            this.fragment.listView.setVisibility(View.GONE);
            this.fragment.emptyLayout.setVisibility(View.VISIBLE);
        }
        // With no data the rent tab itself is hidden, whatever tab is current.
        this.fragment.rentTab.setVisibility(View.GONE);
        this.fragment.promptInfo.setText(msg);
    }

    @Override
    public void onNetError(int errorCode) {
        super.onNetError(errorCode);
        if (this.fragment.currentTab == 1) {
            this.fragment.listView.setVisibility(View.GONE);
            this.fragment.emptyLayout.setVisibility(View.VISIBLE);
        }
        this.fragment.promptInfo.setText("加载失败，点击刷新");
    }
}
