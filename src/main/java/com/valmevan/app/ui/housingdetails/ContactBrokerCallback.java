/*
 * Passes the broker contact list from a network reply to SelectContactBrokerActivity.showBrokers.
 * The three failure paths map to showError codes: 2 for a server error, 1 for no network and 0 for
 * no data.
 */
package com.valmevan.app.ui.housingdetails;

import com.valmevan.app.broker.BrokerInfo;
import com.valmevan.app.net.NetCallbacks;

import java.util.ArrayList;

class ContactBrokerCallback extends NetCallbacks.NetCallback {

    private final SelectContactBrokerActivity activity;

    ContactBrokerCallback(SelectContactBrokerActivity activity) {
        this.activity = activity;
    }

    @Override
    public void getData(Object result, boolean fromCache) {
        // The cast checks only that the reply is an ArrayList, throwing ClassCastException
        // otherwise; the element type is not checked here.
        handleContactList((ArrayList<BrokerInfo>) result, fromCache);
    }

    public void handleContactList(final ArrayList<BrokerInfo> result, final boolean fromCache) {
        activity.showBrokers(result);
    }

    @Override
    public void onError(int errorNum, String errorMsg) {
        super.onError(errorNum, errorMsg);
        activity.showError(2);
    }

    @Override
    public void onNetError(int flag) {
        super.onNetError(flag);
        activity.showError(1);
    }

    @Override
    public void noData(int flag) {
        super.noData(flag);
        activity.showError(0);
    }
}
