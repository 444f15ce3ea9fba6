/*
 * Click handler for the left half of a rental row. It packs the house id under "houseBean", plus
 * the broker id and city id read from the adapter's fragment, into a Bundle. It then opens
 * TenancyDetail2Activity through the fragment's startPageWithBundle.
 */
package com.valmevan.app.ui.agent;

import android.os.Bundle;
import android.view.View;

import com.valmevan.app.model.house.RentHouse;
import com.valmevan.app.ui.tenancy.TenancyDetail2Activity;

class RentalLeftItemClickListener implements View.OnClickListener{


    final RentalHouseAdapter adapter;

    final RentHouse house;

    RentalLeftItemClickListener(RentalHouseAdapter adapter, RentHouse house) {
      this.adapter = adapter;
      this.house = house;
    }

    @Override
    public void onClick(View v) {
      Bundle bundle = new Bundle();
      bundle.putString("houseBean", house.getHousesid());
      bundle.putString("brokerid", adapter.fragment.brokerId);
      bundle.putString("cityId_key", adapter.fragment.cityId);
      adapter.fragment.startPageWithBundle(TenancyDetail2Activity.class, bundle);
    }
  }
