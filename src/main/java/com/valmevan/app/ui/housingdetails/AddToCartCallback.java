/*
 * Reports the result of an add-to-cart request from HouseDetail2Activity: success shows a toast
 * and sets the activity's inCart flag, while the error, no-data and network-failure callbacks each
 * call the base handler first and then show their own toast.
 */
package com.valmevan.app.ui.housingdetails;

import com.valmevan.app.net.NetCallbacks;
import com.valmevan.app.utils.AppUtils;

class AddToCartCallback extends NetCallbacks.NetCallback {
    final HouseDetail2Activity activity;

    AddToCartCallback(HouseDetail2Activity activity) {
        this.activity = activity;
    }

    @Override
    public void getData(Object result, boolean isFromCache) {
        handleAddResult((String) result, isFromCache);
    }

    public void handleAddResult(String result, boolean isCache) {
        AppUtils.showToast("成功添加到选房袋!");
        // The response text is not inspected; reaching here counts as success, and inCart then
        // makes the booking dialog show the joined label.
        activity.inCart = true;
    }

    @Override
    public void onError(int errorType, String failReason) {
        super.onError(errorType, failReason);
        AppUtils.showToast(failReason);
    }

    @Override
    public void noData(int errorType) {
        super.noData(errorType);
        AppUtils.showToast("该房源不能添加选房袋!");
    }

    @Override
    public void onNetError(int errorType) {
        super.onNetError(errorType);
        AppUtils.showToast("网络无法连接");
    }
}
