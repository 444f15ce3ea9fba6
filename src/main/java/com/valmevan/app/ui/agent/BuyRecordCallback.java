/*
 * Handles the buy-record reply for AgentBuyRecordActivity: a non-empty list is appended to the
 * activity's sellRecords and the adapter is switched to SELLRECORD. The adapter is then given
 * sellRecords in every case, so a null or empty reply still refreshes it with what is already
 * held.
 */
package com.valmevan.app.ui.agent;

import com.valmevan.app.agent.BuyRecordResponse;
import com.valmevan.app.net.NetCallbacks;

class BuyRecordCallback extends NetCallbacks.NetCallback {
    final AgentBuyRecordActivity activity;

    BuyRecordCallback(AgentBuyRecordActivity activity) {
        this.activity = activity;
    }

    @Override
    public void getData(Object response, boolean isCache) {
        handleRecords((BuyRecordResponse) response, isCache);
    }

    public void handleRecords(BuyRecordResponse response, boolean isCache) {
        if (response != null && response.getList() != null && response.getList().size() > 0){
            activity.sellRecords.addAll(response.getList());
            activity.adapter.setRecordType(AgentBuyRecordActivity.RecordType.SELLRECORD);
        }
        activity.adapter.setItems(activity.sellRecords);
    }
}
