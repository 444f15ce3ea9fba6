/*
 * Turns a network result into an AgentInfoAdapter and hands it to ContactBrokerActivity, or shows
 * an empty state on failure. Server errors pass 2, network errors pass 1 and empty results pass 0
 * to showEmptyState, each after the base handler runs.
 */
package com.valmevan.app.ui.housingdetails;

import com.valmevan.app.broker.RentBrokerInfo;
import com.valmevan.app.net.NetCallbacks;

import java.util.ArrayList;

class AgentInfoCallback extends NetCallbacks.NetCallback {
  final ContactBrokerActivity activity;
  AgentInfoCallback(ContactBrokerActivity activity) {
    this.activity = activity;
  }

  @Override
  public void getData(Object result, boolean fromCache) {
    // Load the agent info response for the broker
    onBrokersLoaded((ArrayList<RentBrokerInfo>)result, fromCache);
  }

  public void onBrokersLoaded(ArrayList<RentBrokerInfo> brokers, boolean fromCache) {
    AgentInfoAdapter brokerAdapter = new AgentInfoAdapter(this, brokers, activity.context);
    activity.showAdapter(brokerAdapter);
  }

  @Override
  public void onError(int status, String msg) {
    super.onError(status, msg);
    activity.showEmptyState(2);
  }

  @Override
  public void onNetError(int networkState) {
    super.onNetError(networkState);
    activity.showEmptyState(1);
  }

  @Override
  public void noData(int status) {
    super.noData(status);
    activity.showEmptyState(0);
  }
}
