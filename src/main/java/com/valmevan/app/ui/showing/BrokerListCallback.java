/*
 * Fills the broker list on ShowingHouseBookingActivity from a HouseBrokerList reply. Each broker
 * is paired with the reply's house list in a BrokerHouseGroup. Every group goes into orderList,
 * the first three also go into displayOrders, and broker ids are gathered in otherBrokerIds. The
 * adapter gets the short list when there are four or more groups, and the full list otherwise.
 * Errors map to showErrorView codes 2, 0 and 1.
 */
package com.valmevan.app.ui.showing;

import android.view.View;

import com.valmevan.app.model.house.SecondHandHouse;
import com.valmevan.app.vo.BrokerHouseGroup;
import com.valmevan.app.vo.BrokerInfo;
import com.valmevan.app.vo.HouseBrokerList;
import com.valmevan.app.net.NetCallbacks;

import java.util.ArrayList;

/** HTTP callback for broker list data */
class BrokerListCallback extends NetCallbacks.NetCallback {
    final ShowingHouseBookingActivity activity;

    BrokerListCallback(ShowingHouseBookingActivity activity) {
        this.activity = activity;
    }

    @Override
    public void getData(Object data, boolean isCache) {
        showBrokerList((HouseBrokerList) data, isCache);
    }

    public void showBrokerList(HouseBrokerList brokerList, boolean isCache) {
        activity.brokerListView.setVisibility(View.VISIBLE);
        // displayOrders is cleared in place while otherBrokerIds and orderList are replaced, so a
        // repeated reply never adds to the previous lists.
        activity.displayOrders.clear();
        activity.otherBrokerIds = new ArrayList<>();
        activity.brokerList = brokerList.getLists();
        activity.orderList = new ArrayList<>();
        ArrayList<SecondHandHouse> houseList = brokerList.getHouseList();

        for (int i = 0; i < activity.brokerList.size(); i++) {
            BrokerHouseGroup group = new BrokerHouseGroup();
            BrokerInfo broker = activity.brokerList.get(i);
            group.setBrokerOrder(broker);
            // All groups share the same house list reference from the reply.
            group.setHouseList(houseList);
            activity.orderList.add(group);
            activity.otherBrokerIds.add(broker.getBrokerid());
            // Example: with five brokers, groups 0, 1 and 2 go to displayOrders and all five go to
            // orderList.
            if (i < 3) {
                activity.displayOrders.add(group);
            }
        }

        // Below four groups the short list already holds every group, so the more link is hidden;
        // with four or more it is shown.
        if (activity.orderList.size() < 4) {
            activity.moreText.setVisibility(View.GONE);
        } else {
            activity.moreText.setVisibility(View.VISIBLE);
        }

        // The choice reads back the visibility set just above, so the group count decides which
        // list the adapter gets.
        if (activity.moreText.getVisibility() == View.VISIBLE) {
            activity.brokerAdapter.setItems(activity.displayOrders);
        } else {
            activity.brokerAdapter.setItems(activity.orderList);
        }

        // Scrolls back to the first row and ends any pull-to-refresh, on every successful reply.
        activity.brokerListView.setSelection(0);
        activity.brokerListView.stopRefresh();
    }

    @Override
    public void onError(int errorCode, String error) {
        super.onError(errorCode, error);
        activity.showErrorView(2);
    }

    @Override
    public void noData(int resultCode) {
        super.noData(resultCode);
        activity.showErrorView(0);
    }

    @Override
    public void onNetError(int resultCode) {
        super.onNetError(resultCode);
        activity.showErrorView(1);
    }
}
