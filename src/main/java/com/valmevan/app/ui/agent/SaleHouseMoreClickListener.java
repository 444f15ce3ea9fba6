/*
 * Opens AgentHouseListActivity for the fragment's broker and city with agent_house_flag set to
 * "1". RentHouseMoreClickListener opens the same screen with "2".
 */
package com.valmevan.app.ui.agent;

import android.content.Intent;
import android.view.View;

class SaleHouseMoreClickListener implements View.OnClickListener {

    final AgentDetailHouseFragment fragment;

    SaleHouseMoreClickListener(AgentDetailHouseFragment fragment) {
      this.fragment = fragment;
    }

    @Override public void onClick(View v) {
      Intent intent = new Intent(fragment.getActivity(), AgentHouseListActivity.class);
      intent.putExtra("agentId", fragment.brokerId);
      intent.putExtra("agent_house_flag", "1");
      intent.putExtra("cityId_key", fragment.cityId);
      fragment.startActivity(intent);
    }
  }
