/*
 * Binds AgentBase items to item_agent_phone rows through the activity's bindAgentItem, with no cap
 * on the count.
 */
package com.valmevan.app.ui.housingdetails;

import android.content.Context;

import com.valmevan.app.R;
import com.valmevan.app.adapter.UniversalAdapter;
import com.valmevan.app.agent.AgentBase;

import java.util.List;

class BrokerResultAdapter extends UniversalAdapter<AgentBase> {
  final BrokerResultCallback callback;
  BrokerResultAdapter(BrokerResultCallback callback, List<AgentBase> items, Context context) {
    super(items, context);
    this.callback = callback;
  }

  @Override
  public int getLayoutId(int viewType) {
    return R.layout.item_agent_phone;
  }

  @Override
  public void convert(UniversalVH holder, AgentBase agentBase, int position) {
    // This differs from the other two adapters: scope is always null, the image comes from
    // getBrokerimg, and dkscore and pjcnt are checked for null rather than zero. As a result, a
    // score of 0 shows as "0".
    callback.activity.bindAgentItem(holder, agentBase.getBname(), agentBase.getSqname(), agentBase.getShopname(), agentBase.getNx(), null, agentBase.getBrokerimg(), agentBase.getMobile(), agentBase.getBrokerid(), agentBase.getDkscore() == null ? null : String.valueOf(agentBase.getDkscore()), agentBase.getPjcnt() == null ? null : String.valueOf(agentBase.getPjcnt()), agentBase.getJob_leave(), position);
  }
}
