/*
 * Takes rent search histories from the network and flags each one as saved on the server and
 * singly selected. It then stores them on HouseListActivity as the rent card list, along with the
 * smart parameters of the selected history.
 */
package com.valmevan.app.ui.houselist;

import com.valmevan.app.model.house.RentSearchHistory;
import com.valmevan.app.net.NetCallbacks;

import java.util.ArrayList;

class SmartRentDataCallback extends NetCallbacks.NetCallback {
    final HouseListActivity activity;

   SmartRentDataCallback(HouseListActivity activity) {
      this.activity = activity;
   }

   @Override
   public void getData(Object data, boolean fromLocal) {
	   applySmartRentList((ArrayList<RentSearchHistory>) data, fromLocal);
   }
  public void applySmartRentList(ArrayList<RentSearchHistory> rentHisList, boolean fromLocal) {
  	if (rentHisList.size() > 0) {
  		for (RentSearchHistory rentSearchHistory : rentHisList) {
  			rentSearchHistory.setSaveServer(true);
  			rentSearchHistory.setOneSelect(true);
  		}
  		// An existing rentHistory is kept; the first entry is used only when none is set. An empty
  		// list changes nothing.
  		if (this.activity.rentHistory == null) {
  			this.activity.rentHistory = rentHisList.get(0);
  		}
  		this.activity.rentSmartParams = this.activity.rentHistory.getSmartRentHouseListParam();
  		this.activity.rentCardList = rentHisList;
  	}
  }
	}
