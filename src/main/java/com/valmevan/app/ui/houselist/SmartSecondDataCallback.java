/*
 * Takes second-hand smart-select histories from the network and flags each one as saved on the
 * server and singly selected. It then stores them on HouseListActivity as the second card list.
 */
package com.valmevan.app.ui.houselist;

import com.valmevan.app.model.house.SecondHandSmartSelectHistory;
import com.valmevan.app.net.NetCallbacks;

import java.util.ArrayList;

class SmartSecondDataCallback extends NetCallbacks.NetCallback {
       final HouseListActivity activity;

       SmartSecondDataCallback(HouseListActivity activity) {
          this.activity = activity;
       }

       @Override
       public void getData(Object data, boolean fromLocal) {
    	   applySmartSecondList((ArrayList<SecondHandSmartSelectHistory>) data, fromLocal);
       }

      public void applySmartSecondList(ArrayList<SecondHandSmartSelectHistory> tmp, boolean fromLocal) {
      	if (tmp.size() > 0) {
          		for (SecondHandSmartSelectHistory histoty : tmp) {
          			histoty.setSaveServer(true);
          			histoty.setOneSelect(true);
          		}
          		// A history already chosen on the activity is kept; otherwise the first entry is
          		// taken, and its parameters become secondSmartParams. An empty list leaves the
          		// activity as it was.
          		if (this.activity.secondHandHistory == null) {
          			this.activity.secondHandHistory = tmp.get(0);
          		}
          		this.activity.secondSmartParams = this.activity.secondHandHistory.getSmartSecondHouseListParam();
          		this.activity.secondCardList = tmp;
          	}
      }
	}
