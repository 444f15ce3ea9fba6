/*
 * Opens the broker detail screen with request code 335, passing the broker id, name and phone of
 * the activity's current exchange record and Constants.SUCCESS_CODE as the city id.
 */
package com.valmevan.app.ui.houselist;

import android.os.Bundle;
import android.view.View;

import com.valmevan.app.ui.agent.AgentDetail2Activity;
import com.valmevan.app.utils.Constants;

/**
 * 入口：SmartSecondListCallback
 */
class AgentDetailClickListener implements View.OnClickListener {

    final SmartSecondListCallback owner;

    AgentDetailClickListener(final SmartSecondListCallback owner) {
        this.owner = owner;
    }

    @Override
    public void onClick(View v) {    // 进入经济人详情
        final Bundle bundle = new Bundle();
        // Fields are read at click time, so they come from the response most recently stored by
        // SmartSecondListCallback.
        bundle.putString("brokerId", owner.activity.exchangeRecord.getBrokerId());
        bundle.putString("brokerName", owner.activity.exchangeRecord.getBrokerName());
        bundle.putString("brokerPhone", owner.activity.exchangeRecord.getBrokerPhone());
        bundle.putString("cityId_key", Constants.SUCCESS_CODE);
        owner.activity.openActivityForResultWithExtras(AgentDetail2Activity.class, 335, bundle);
    }
}
