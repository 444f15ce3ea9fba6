/*
 * Shows at most three RentBrokerInfo entries, each in an item_agent_phone row. Binding goes
 * through the AgentInfoCallback that built the adapter to its ContactBrokerActivity, so that
 * activity must be live before rows are bound.
 */
package com.valmevan.app.ui.housingdetails;

import android.content.Context;

import com.valmevan.app.R;
import com.valmevan.app.adapter.UniversalAdapter;
import com.valmevan.app.broker.RentBrokerInfo;

import java.util.List;

class AgentInfoAdapter extends UniversalAdapter<RentBrokerInfo> {
  final AgentInfoCallback callback;
  AgentInfoAdapter(AgentInfoCallback callback, List<RentBrokerInfo> items, Context context) {
    super(items, context);
    this.callback = callback;
  }

  @Override
  public int getItemCount() {
    // Limit the number of items displayed to 3
    int size;
    // With 5 items the count is 3, with 2 it is 2, and an empty list gives 0.
    if (getItems().size() < 3)
      size = getItems().size();
    else
      size = 3;
    return size;
  }

  @Override
  public int getLayoutId(int viewType) {
    return R.layout.item_agent_phone;
  }

  @Override
  public void convert(UniversalVH holder, RentBrokerInfo info, int position) {
    // A dkscore or pjcnt of exactly 0 is passed as null, so a zero reaches bindAgentItem the same
    // way a missing value does.
    callback.activity.bindAgentItem(holder, info.getName(), info.getSqname(), info.getShopname(), info.getNx(), info.getScope(), info.getBrokerurl(), info.getMobile(), info.getBrokerid(), info.getDkscore() == 0 ? null : String.valueOf(info.getDkscore()), info.getPjcnt() == 0 ? null : String.valueOf(info.getPjcnt()), info.getJob_leave(), position);
  }
}
