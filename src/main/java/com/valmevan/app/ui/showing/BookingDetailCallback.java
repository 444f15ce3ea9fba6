/*
 * Handles the reply to an order-detail request for ShowingHouseBookingDetailActivity. A result
 * shows the agent layout, stores the order status and renders the detail. No data, network failure
 * and server error map to the activity's load errors 0, 1 and 2. The loading view is shown in
 * onLoading and hidden in onLoadFinish.
 */
package com.valmevan.app.ui.showing;

import android.view.View;

import com.valmevan.app.vo.OrderDetail;
import com.valmevan.app.net.NetCallbacks;

/** HTTP callback for fetching full booking/order details */
class BookingDetailCallback extends NetCallbacks.NetCallback {
    final ShowingHouseBookingDetailActivity activity;

    BookingDetailCallback(ShowingHouseBookingDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void getData(Object data, boolean isCache) {
        showBookingDetail((OrderDetail) data, isCache);
    }

    public void showBookingDetail(OrderDetail orderDetail, boolean isCache) {
        activity.agentlayout.setVisibility(View.VISIBLE);
        // takeType takes the order status of this reply before showDetail runs.
        activity.takeType = orderDetail.getOrderStatus();
        activity.showDetail(orderDetail);
        activity.recyclerView.setPullLoadHide();
    }

    @Override
    public void noData(int resultCode) {
        super.noData(resultCode);
        // The empty-data error is shown only on the first page, so an empty later page leaves what
        // is already shown in place.
        if (activity.pageIndex == 1) {
            activity.showLoadError(0);
        }
    }

    @Override
    public void onNetError(int resultCode) {
        super.onNetError(resultCode);
        activity.showLoadError(1);
    }

    @Override
    public void onError(int errorCode, String error) {
        super.onError(errorCode, error);
        activity.showLoadError(2);
    }

    @Override
    public void onLoading() {
        super.onLoading();
        activity.loadingView.setVisibility(View.VISIBLE);
    }

    @Override
    public void onLoadFinish() {
        super.onLoadFinish();
        activity.loadingView.setVisibility(View.GONE);
    }
}
