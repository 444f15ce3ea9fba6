/*
 * Click handler for one broker review row. Unless the broker's job_leave value is "0", it opens
 * AgentDetail2Activity with the broker's name, phone and id, plus a city id taken from the owning
 * adapter.
 */
package com.valmevan.app.adapter.housingdetails;

import android.os.Bundle;
import android.view.View;

import com.valmevan.app.broker.HouseDetail;
import com.valmevan.app.ui.BaseActivity;
import com.valmevan.app.ui.agent.AgentDetail2Activity;

class BrokerClickListener implements View.OnClickListener {

    final BrokerReviewAdapter adapter;
    final HouseDetail.BrokerReview broker;

    BrokerClickListener(BrokerReviewAdapter adapter, HouseDetail.BrokerReview broker) {
        this.adapter = adapter;
        this.broker = broker;
    }

    @Override
    public void onClick(View v) {
        // A job_leave of "0" makes the tap do nothing; any other value opens the detail page.
        if(!broker.getJob_leave().equals("0")){
            Bundle bundle = new Bundle();
            bundle.putString("brokerName", broker.getUsername());
            bundle.putString("brokerPhone", broker.getHandset());
            bundle.putString("brokerId", String.valueOf(broker.getUserid()));
            // cityId_key is null when the adapter has no informationDialog.
            bundle.putString("cityId_key", adapter.informationDialog != null ? adapter.informationDialog.getCityId() : null);
            ((BaseActivity) adapter.context).openActivityWithExtras(AgentDetail2Activity.class, bundle);
        }
    }
}
