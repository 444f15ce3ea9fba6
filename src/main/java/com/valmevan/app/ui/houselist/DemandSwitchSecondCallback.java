/*
 * Receives second-hand smart-select histories from a network request and drives the
 * DemandSwitchActivity list and error views. A successful response reaches getData, which passes
 * the list to showDemands. Each of the three failure hooks first calls the parent handler and then
 * calls showErrorLayout with its own code.
 */
package com.valmevan.app.ui.houselist;

import android.view.View;

import com.valmevan.app.model.house.SecondHandSmartSelectHistory;
import com.valmevan.app.net.NetCallbacks;

import org.xutils.common.util.LogUtil;

import java.util.ArrayList;

class DemandSwitchSecondCallback extends NetCallbacks.NetCallback {
        final DemandSwitchActivity activity;

       DemandSwitchSecondCallback(DemandSwitchActivity activity) {
          this.activity = activity;
       }

       @Override
       public void getData(Object data, boolean fromLocal) {
    	   showDemands((ArrayList<SecondHandSmartSelectHistory>) data, fromLocal);
       }

      /**
       * The list is shown and the error layout hidden even for an empty response. For a non-empty
       * one, the items go to the adapter first and are then each flagged as saved on the server
       * and singly selected.
       */
      public void showDemands(ArrayList<SecondHandSmartSelectHistory> historyList, boolean fromLocal) {
    	  LogUtil.d(historyList.size() + "," + historyList.toString());
  		this.activity.listView.setVisibility(View.VISIBLE);
  		this.activity.errorLayout.setVisibility(View.GONE);
    	  if (historyList.size() > 0) {
    		  this.activity.houseCardAdapter.setItems(historyList);
    		  for (SecondHandSmartSelectHistory history : historyList) {
    			  history.setSaveServer(true);
    			  history.setOneSelect(true);
    		  }
    	  }
      }
      /**
       * The codes 0, 1 and 2 given to showErrorLayout separate no data, a network failure and a
       * server error.
       */
      @Override
      public void noData(int action) {
  	    super.noData(action);
		this.activity.showErrorLayout(0);

  	}

  	@Override
  	public void onNetError(int action) {
  	    super.onNetError(action);
		this.activity.showErrorLayout(1);

  	}

  	@Override
  	public void onError(int action, String message) {
  	    super.onError(action, message);
		this.activity.showErrorLayout(2);

  	}
	}
