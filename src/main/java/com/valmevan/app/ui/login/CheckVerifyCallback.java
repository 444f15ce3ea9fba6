/*
 * Handles the server's answer to a verification-code check. The string "true" opens
 * forgetPwdActivity with the phone number and code as extras and closes this screen. Any other
 * answer, a server error, empty data or a network failure is reported both as a toast and in the
 * activity's error text.
 */
package com.valmevan.app.ui.login;

import android.content.Intent;

import com.valmevan.app.net.NetCallbacks;
import com.valmevan.app.utils.AppUtils;

class CheckVerifyCallback extends NetCallbacks.NetCallback {

    final CheckVerifyActivity activity;
    final String phone;
    final String code;

    CheckVerifyCallback(CheckVerifyActivity activity, String phone, String code) {
        this.activity = activity;
        this.phone = phone;
        this.code = code;
    }

    @Override
    public void getData(Object o, boolean cache) {
        onVerifyResult((String) o, cache);
    }

    public void onVerifyResult(String result, boolean cache) {
        // Only the exact string "true" counts as success; "TRUE" or "1", for example, take the
        // failure branch.
        if (result.equals("true")) {
            Intent intent = new Intent(activity.context, forgetPwdActivity.class);
            // forgetPwdActivity reads these "mobile" and "code" extras in onCreate and sends them
            // with the new password.
            intent.putExtra("mobile", phone);
            intent.putExtra("code", code);
            activity.startActivity(intent);
            // Finishing here means Back from the password screen skips the verification step.
            activity.finish();
        } else {
            AppUtils.showToast("验证校验码失败~");
            activity.errorText.setText("验证校验码失败~");
        }
    }

    @Override
    public void noData(int errorCode, String stateDesc) {
        super.noData(errorCode);
        AppUtils.showToast(stateDesc);
        activity.errorText.setText(stateDesc);
    }

    @Override
    public void onError(int errorCode, String stateDesc) {
        super.onError(errorCode, stateDesc);
        AppUtils.showToast(stateDesc);
        activity.errorText.setText(stateDesc);
    }

    @Override
    public void onNetError(int netErrorCode) {
        super.onNetError(netErrorCode);
        AppUtils.showToast("网络连接失败~");
        activity.errorText.setText("网络连接失败~");
    }
}
