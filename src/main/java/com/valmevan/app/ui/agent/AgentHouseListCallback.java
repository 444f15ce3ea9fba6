/*
 * Network callback that adds each item of a received AgentPageData page to the activity's
 * secondHandList and gives secondHandAdapter the whole accumulated list. Errors go only to the
 * base handler.
 */
package com.valmevan.app.ui.agent;

import com.valmevan.app.agent.AgentPageData;
import com.valmevan.app.model.house.SecondHandHouse;
import com.valmevan.app.net.NetCallbacks;

class AgentHouseListCallback extends NetCallbacks.NetCallback {

    public void handleHouseList(AgentPageData houseList, boolean fromCache) {
        for (int i = 0; i < houseList.getList().size(); i++) {
            // Each element is cast to SecondHandHouse; any other element type throws
            // ClassCastException, and a null list throws NullPointerException in the loop
            // condition.
            SecondHandHouse secondHandHouse = (SecondHandHouse) houseList.getList().get(i);
            this.activity.secondHandList.add(secondHandHouse);
        }
        this.activity.secondHandAdapter.setItems(activity.secondHandList);
    }

    @Override
    public void getData(Object data, boolean fromCache) {
        handleHouseList(((AgentPageData) data), fromCache);
    }

    @Override
    public void onError(int code, String cause) {
        super.onError(code, cause);
    }

    AgentHouseListCallback(AgentHouseListActivity activity) {
        this.activity = activity;
    }

    final AgentHouseListActivity activity;
}
