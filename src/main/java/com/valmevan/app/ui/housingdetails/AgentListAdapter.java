/*
 * Binds every BrokerDetail in the list to an item_agent_phone row through the activity's
 * bindAgentItem, with no cap on the count.
 */
package com.valmevan.app.ui.housingdetails;

import android.content.Context;

import com.valmevan.app.R;
import com.valmevan.app.adapter.UniversalAdapter;
import com.valmevan.app.broker.BrokerDetail;

import java.util.List;

class AgentListAdapter extends UniversalAdapter<BrokerDetail> {
  final AgentListCallback callback;
  AgentListAdapter(AgentListCallback callback, List<BrokerDetail> items, Context context) {
    super(items, context);
    this.callback = callback;
  }

  @Override
  public int getLayoutId(int viewType) {
    return R.layout.item_agent_phone;
  }

  @Override
  public void convert(UniversalVH holder, BrokerDetail broker, int position) {
    // A zero dkscore or pjcnt is sent as null rather than "0", as in AgentInfoAdapter, so both
    // lists treat a zero like a missing value.
    callback.activity.bindAgentItem(holder, broker.getName(), broker.getSqname(), broker.getShopname(), broker.getNx(), broker.getScope(), broker.getBrokerurl(), broker.getMobile(), broker.getBrokerid(), broker.getDkscore() == 0 ? null : String.valueOf(broker.getDkscore()), broker.getPjcnt() == 0 ? null : String.valueOf(broker.getPjcnt()), broker.getJob_leave(), position);
  }
}
