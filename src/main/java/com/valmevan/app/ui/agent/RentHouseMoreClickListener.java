/*
 * Opens AgentHouseListActivity for the fragment's broker and city with agent_house_flag set to
 * "2". SaleHouseMoreClickListener opens the same screen with "1".
 */
package com.valmevan.app.ui.agent;

import android.content.Intent;
import android.view.View;

class RentHouseMoreClickListener implements View.OnClickListener {

    final AgentDetailHouseFragment fragment;

    RentHouseMoreClickListener(AgentDetailHouseFragment fragment) {
      this.fragment = fragment;
    }

    @Override public void onClick(View v) {
      Intent intent = new Intent(fragment.getActivity(), AgentHouseListActivity.class);
      intent.putExtra("agentId", fragment.brokerId);
      intent.putExtra("agent_house_flag", "2");
      intent.putExtra("cityId_key", fragment.cityId);
      fragment.startActivity(intent);
    }
  }
