/*
 * Reports a failed order status change on ShowingHouseValuationActivity with a toast; a success
 * stays silent.
 */
package com.valmevan.app.ui.showing;

import com.valmevan.app.net.NetCallbacks;
import com.valmevan.app.utils.AppUtils;

/** HTTP callback for order status update */
class OrderStatusCallback extends NetCallbacks.NetCallback {
    final ShowingHouseValuationActivity activity;

    OrderStatusCallback(ShowingHouseValuationActivity activity) {
        this.activity = activity;
    }

    @Override
    public void getData(Object data, boolean isCache) {
        handleOrderStatusUpdate((String) data, isCache);
    }

    public void handleOrderStatusUpdate(String result, boolean isCache) {
        // Comparing from the constant side treats a null reply as a failure instead of throwing.
        if (!"true".equals(result)) {
            AppUtils.showToast("订单状态更改失败");
        }
    }

    @Override
    public void onError(int errorCode, String error) {
        super.onError(errorCode, error);
        AppUtils.showToast("订单状态更改失败");
    }
}
