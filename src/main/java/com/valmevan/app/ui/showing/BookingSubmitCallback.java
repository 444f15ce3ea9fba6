/*
 * Handles the booking submit reply for ShowingHouseBookingActivity. A true result closes the
 * confirmation dialog, switches the screen from the booking form to the broker list and requests
 * the order list. Empty data and server errors show the server's message in a toast, and a network
 * failure shows a fixed toast.
 */
package com.valmevan.app.ui.showing;

import android.app.AlertDialog;
import android.view.View;

import com.valmevan.app.net.NetCallbacks;
import com.valmevan.app.utils.AppUtils;

/** HTTP callback for booking submit */
class BookingSubmitCallback extends NetCallbacks.NetCallback {
    final ShowingHouseBookingActivity activity;
    final AlertDialog dialog;

    BookingSubmitCallback(ShowingHouseBookingActivity activity, AlertDialog dialog) {
        this.activity = activity;
        this.dialog = dialog;
    }

    @Override
    public void getData(Object data, boolean isCache) {
        handleSubmitResult((Boolean) data, isCache);
    }

    public void handleSubmitResult(Boolean success, boolean isCache) {
        // A false result does nothing here: the dialog stays open and no toast appears.
        if (success) {
            // With loginFlag 0, the typed phone number is saved to the user session before the
            // form is hidden.
            if (activity.loginFlag == 0) {
                activity.userSession.saveMobile(activity.phoneEdit.getText().toString());
            }
            dialog.dismiss();
            activity.topLayout.setVisibility(View.GONE);
            activity.receiveOrderLayout.setVisibility(View.GONE);
            activity.bookingListLayout.setVisibility(View.VISIBLE);
            activity.submitButton.setText("提交预约");
            activity.titleText.setText("选择经纪人");
            // The order request is made only after the layouts are switched and the button and
            // title texts are replaced.
            activity.requestOrder();
        }
    }

    @Override
    public void noData(int resultCode, String error) {
        super.noData(resultCode, error);
        AppUtils.showToast(error);
    }

    @Override
    public void onError(int errorCode, String error) {
        super.onError(errorCode, error);
        AppUtils.showToast(error);
    }

    @Override
    public void onNetError(int resultCode) {
        super.onNetError(resultCode);
        AppUtils.showToast("网络连接失败~");
    }
}
