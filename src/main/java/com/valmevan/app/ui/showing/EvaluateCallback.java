/*
 * Handles the reply to an evaluation submitted from ShowingHouseValuationActivity. A delivered
 * result shows a success toast, opens the booking detail for the same orderId and finishes the
 * valuation screen. Empty data shows the server's message, and errors show the code together with
 * the message.
 */
package com.valmevan.app.ui.showing;

import android.os.Bundle;

import com.valmevan.app.net.NetCallbacks;
import com.valmevan.app.utils.AppUtils;

/** HTTP callback for submitting an evaluation */
class EvaluateCallback extends NetCallbacks.NetCallback {
    final ShowingHouseValuationActivity activity;

    EvaluateCallback(ShowingHouseValuationActivity activity) {
        this.activity = activity;
    }

    @Override
    public void getData(Object data, boolean isCache) {
        handleEvaluateResult((Boolean) data, isCache);
    }

    public void handleEvaluateResult(Boolean success, boolean isCache) {
        // The Boolean is not checked, so a false reply takes this path too.
        AppUtils.showToast("评价成功");

        Bundle bundle = new Bundle();
        bundle.putInt("orderId", activity.orderId);
        activity.openActivityWithExtras(ShowingHouseBookingDetailActivity.class, bundle);
        // loadValuationDetails still runs after finish(), because finish() only schedules the
        // screen's close and does not end this method.
        activity.finish();
        activity.loadValuationDetails();
    }

    @Override
    public void noData(int resultCode, String error) {
        super.noData(resultCode);
        AppUtils.showToast(error);
    }

    @Override
    public void onError(int errorCode, String error) {
        super.onError(errorCode, error);
        AppUtils.showToast("评价失败 code = " + errorCode + " errorMsg = " + error);
    }
}
