/*
 * Network callback that adds each non-empty page of buy records to the activity's rentRecords list
 * and gives the activity's adapter the whole accumulated list, showing the list view and hiding
 * the empty layout. A null response, null list or empty list returns early and leaves the screen
 * as it was.
 */
package com.valmevan.app.ui.agent;

import android.view.View;

import com.valmevan.app.agent.BuyRecordResponse;
import com.valmevan.app.net.NetCallbacks;

class AgentBuyRecordCallback extends NetCallbacks.NetCallback {

    public void handleBuyRecords(BuyRecordResponse buyRecordResponse, boolean fromCache) {

        if (buyRecordResponse == null || buyRecordResponse.getList() == null || buyRecordResponse.getList().size() <= 0)
            return;

        // rentRecords keeps every list received, and the adapter is given the whole accumulated
        // list.
        this.activity.rentRecords.addAll(buyRecordResponse.getList());
        this.activity.listView.setVisibility(View.VISIBLE);
        this.activity.emptyLayout.setVisibility(View.GONE);
        activity.adapter.setRecordType(AgentBuyRecordActivity.RecordType.RENTRECORD);
        activity.adapter.setItems(activity.rentRecords);
    }

    @Override
    public void getData(Object object, boolean fromCache) {
        // The cast expects a BuyRecordResponse; any other object type throws ClassCastException
        // here.
        handleBuyRecords(((BuyRecordResponse) object), fromCache);
    }

    AgentBuyRecordCallback(AgentBuyRecordActivity activity) {
        this.activity = activity;
    }

    final AgentBuyRecordActivity activity;
}
