/*
 * Handles the password-reset reply for forgetPwdActivity. Success shows a confirmation toast and
 * closes the screen, ignoring the returned UserInfo. Error and empty-data replies put the server's
 * description into the error text when it is not empty.
 */
package com.valmevan.app.ui.login;

import android.text.TextUtils;

import com.valmevan.app.model.phone.UserInfo;
import com.valmevan.app.net.NetCallbacks;
import com.valmevan.app.utils.AppUtils;

class ResetPasswordCallback extends NetCallbacks.NetCallback {

    final forgetPwdActivity activity;

    ResetPasswordCallback(forgetPwdActivity activity) {
        this.activity = activity;
    }

    @Override
    public void getData(Object o, boolean cache) {
        onResetResult((UserInfo) o, cache);
    }

    public void onResetResult(UserInfo userInfo, boolean cache) {
        AppUtils.showToast("修改密码成功");
        activity.finish();
    }

    @Override
    public void onError(int errorCode, String stateDesc) {
        super.onError(errorCode, stateDesc);
        // An empty description leaves whatever text the error field already shows.
        if (!TextUtils.isEmpty(stateDesc)) {
            activity.errorText.setText(stateDesc);
        }
    }

    @Override
    public void noData(int errorCode, String stateDesc) {
        super.noData(errorCode, stateDesc);
        if (!TextUtils.isEmpty(stateDesc)) {
            activity.errorText.setText(stateDesc);
        }
    }
}
