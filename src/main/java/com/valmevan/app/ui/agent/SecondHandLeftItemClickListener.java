/*
 * Click handler for the left half of a second-hand row. It turns the house id into a String with +
 * "" and stores it under "houseBean", along with the fragment's broker id and city id. It then
 * opens HouseDetail2Activity through the fragment's startPageWithBundle.
 */
package com.valmevan.app.ui.agent;

import android.os.Bundle;
import android.view.View;

import com.valmevan.app.agent.AgentPageData;
import com.valmevan.app.ui.housingdetails.HouseDetail2Activity;

class SecondHandLeftItemClickListener implements View.OnClickListener {

    final SecondHandHouseAdapter adapter;

    final AgentPageData.AgentPageEntry house;

    SecondHandLeftItemClickListener(SecondHandHouseAdapter adapter, AgentPageData.AgentPageEntry house) {
      this.adapter = adapter;
      this.house = house;
    }

    @Override
    public void onClick(View v) {
      Bundle bundle = new Bundle();
      bundle.putString("houseBean", house.getHousesid() + "");
      bundle.putString("brokerid", adapter.fragment.brokerId);
      bundle.putString("cityId_key", adapter.fragment.cityId);
      adapter.fragment.startPageWithBundle(HouseDetail2Activity.class, bundle);
    }
  }
