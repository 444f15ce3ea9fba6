/*
 * Unwraps an AgentListResponse and shows its list through a new BrokerResultAdapter. Failures show
 * an empty state, passing 2 for server errors, 1 for network errors and 0 for no data, each after
 * the base handler.
 */
package com.valmevan.app.ui.housingdetails;

import com.valmevan.app.agent.AgentListResponse;
import com.valmevan.app.net.NetCallbacks;

class BrokerResultCallback extends NetCallbacks.NetCallback {
  final ContactBrokerActivity activity;
  BrokerResultCallback(ContactBrokerActivity activity) {
    this.activity = activity;
  }

  @Override
  public void getData(Object result, boolean fromCache) {
    onResultLoaded((AgentListResponse) result, fromCache);
  }

  public void onResultLoaded(AgentListResponse agents, boolean fromCache) {
    // fromCache is ignored, so each response replaces the shown adapter.
    BrokerResultAdapter buildingListAdapter = new BrokerResultAdapter(this, agents.getList(), activity.context);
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
