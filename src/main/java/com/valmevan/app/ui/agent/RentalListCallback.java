/*
 * Network callback for the agent's rental listings. A result is cast to an ArrayList of RentHouse,
 * handed to the fragment's showRentalHouses, and logged. On noData or onError the base handling
 * runs, then the rental empty layout replaces the recycler and setRentalSectionHidden(true) is
 * called.
 */
package com.valmevan.app.ui.agent;

import android.view.View;

import java.util.ArrayList;

import com.valmevan.app.model.house.RentHouse;
import com.valmevan.app.net.NetCallbacks;

import org.xutils.common.util.LogUtil;

class RentalListCallback extends NetCallbacks.NetCallback {

    final AgentDetailHouseFragment fragment;

    RentalListCallback(AgentDetailHouseFragment fragment) {
      this.fragment = fragment;
    }

    @Override
    public void getData(Object o, boolean isCache) {
      // The cast is unchecked, so a wrong element type is only caught later, when an element is
      // read as RentHouse.
      ArrayList<RentHouse> list = (ArrayList<RentHouse>) o;
      onRentalLoaded(list, isCache);
    }

    public void onRentalLoaded(ArrayList<RentHouse> list, boolean isCache) {
      fragment.showRentalHouses(list);
      LogUtil.w("获取租房列表接口");
    }

    @Override
    public void onError(int code, String msg) {
      super.onError(code, msg);
      fragment.rentalEmptyLayout.setVisibility(View.VISIBLE);
      fragment.rentalRecycler.setVisibility(View.GONE);
      fragment.setRentalSectionHidden(true);
    }

    @Override
    public void noData(int code) {
      super.noData(code);
      fragment.rentalEmptyLayout.setVisibility(View.VISIBLE);
      fragment.rentalRecycler.setVisibility(View.GONE);
      fragment.setRentalSectionHidden(true);
    }
  }
