/*
 * Does what AgentInfoCallback does, but for BrokerDetail lists. A successful result becomes an
 * AgentListAdapter shown by ContactBrokerActivity, while server errors, network errors and empty
 * results pass 2, 1 and 0 to showEmptyState after the base handler.
 */
package com.valmevan.app.ui.housingdetails;

import com.valmevan.app.broker.BrokerDetail;
import com.valmevan.app.net.NetCallbacks;

import java.util.ArrayList;

class AgentListCallback extends NetCallbacks.NetCallback {
  final ContactBrokerActivity activity;
  AgentListCallback(ContactBrokerActivity activity) {
    this.activity = activity;
  }

  @Override
  public void getData(Object result, boolean fromCache) {
    // Load the retrieved agent response
    onAgentsLoaded((ArrayList<BrokerDetail>)result, fromCache);
  }

  public void onAgentsLoaded(ArrayList<BrokerDetail> agents, boolean fromCache) {
    // fromCache is ignored, so cached and fresh responses each replace the shown adapter with a
    // new one.
    AgentListAdapter buildingListAdapter = new AgentListAdapter(this, agents, activity.context);
    activity.showAdapter(buildingListAdapter);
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
