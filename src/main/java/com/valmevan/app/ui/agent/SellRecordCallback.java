/*
 * Fills AgentDealRecordFragment with sell records. On success the list replaces the empty layout,
 * the adapter is switched to SELLRECORD, the count goes to detailFragment.setSellCount and the
 * items are set. RentRecordCallback writes the same fragment fields, so whichever response is
 * handled last decides the type and items shown; errors show the server message in the empty
 * layout.
 */
package com.valmevan.app.ui.agent;

import android.view.View;

import com.valmevan.app.agent.BuyRecordResponse;
import com.valmevan.app.net.NetCallbacks;

class SellRecordCallback extends NetCallbacks.NetCallback {

    final AgentDealRecordFragment fragment;

    SellRecordCallback(AgentDealRecordFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void getData(Object data, boolean fromCache) {
        handleRecords((BuyRecordResponse) data, fromCache);
    }

    public void handleRecords(BuyRecordResponse response, boolean fromCache) {
        fragment.listView.setVisibility(View.VISIBLE);
        fragment.emptyLayout.setVisibility(View.GONE);
        fragment.adapter.setRecordType(AgentDealRecordFragment.RecordType.SELLRECORD);
        fragment.detailFragment.setSellCount(response.getCount());
        fragment.adapter.setItems(response.getList());
    }

    @Override
    public void onError(int errorCode, String errorMsg) {
        super.onError(errorCode, errorMsg);
        fragment.listView.setVisibility(View.GONE);
        fragment.emptyLayout.setVisibility(View.VISIBLE);
        fragment.promptInfo.setText(errorMsg);
    }

}
