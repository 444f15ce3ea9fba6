package com.valmevan.app.ui.agent;

import com.valmevan.app.model.house.RentHouse;
import com.valmevan.app.net.NetCallbacks;

import java.util.ArrayList;

/**
 * Appends the loaded houses to the agent's house list.
 */
class AgentRentHouseListCallback extends NetCallbacks.NetCallback {

    final AgentHouseListActivity activity;

    AgentRentHouseListCallback(AgentHouseListActivity activity) {
        this.activity = activity;
    }

    @Override
    public void getData(Object data, boolean fromCache) {
        appendHouses((ArrayList<RentHouse>) data, fromCache);
    }

    /**
     * Adds each house to the end of activity.rentList, then hands the whole list to rentAdapter.
     * fromCache is ignored, and nothing here clears earlier items.
     */
    public void appendHouses(ArrayList<RentHouse> houses, boolean fromCache) {
        for (int i = 0; i < houses.size(); i++) {
            RentHouse h = houses.get(i);
            activity.rentList.add(h);
        }
        activity.rentAdapter.setItems(activity.rentList);
    }

    @Override
    public void onError(int errorCode, String errorMsg) {
        super.onError(errorCode, errorMsg);
    }
}
