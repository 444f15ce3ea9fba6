/*
 * Handles the cancel-booking reply for ShowingHouseBookingDetailActivity. A true result shows a
 * success toast and closes the detail screen, while false or empty data shows a failure toast. A
 * server error shows the server's message.
 */
package com.valmevan.app.ui.showing;

import com.valmevan.app.net.NetCallbacks;
import com.valmevan.app.utils.AppUtils;

/** HTTP callback for cancel booking */
class CancelBookingCallback extends NetCallbacks.NetCallback {
    final ShowingHouseBookingDetailActivity activity;

    CancelBookingCallback(ShowingHouseBookingDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void getData(Object data, boolean isCache) {
        handleCancelResult((Boolean) data, isCache);
    }

    public void handleCancelResult(Boolean success, boolean isCache) {
        if (success) {
            AppUtils.showToast("取消成功~");
            activity.finish();
        } else {
            AppUtils.showToast("取消失败~");
        }
    }

    @Override
    public void noData(int resultCode) {
        super.noData(resultCode);
        AppUtils.showToast("取消失败~");
    }

    @Override
    public void onError(int errorCode, String error) {
        super.onError(errorCode, error);
        AppUtils.showToast(error);
    }

    @Override
    public void onNetError(int resultCode) {
        // A network failure gets only the base handling, with no extra toast here.
        super.onNetError(resultCode);
    }
}
