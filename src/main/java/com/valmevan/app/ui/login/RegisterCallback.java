/*
 * Handles the registration reply for RegisterActivity. On success it broadcasts the
 * RegisterActivity.ACTION_LOGIN action with the phone number and password read from the form, then
 * leaves the screen. Errors show a toast, empty-data replies write a non-empty description into
 * the error text, and the loading callbacks drive the activity's indicator.
 */
package com.valmevan.app.ui.login;

import android.content.Intent;
import android.text.TextUtils;

import com.valmevan.app.model.phone.UserInfo;
import com.valmevan.app.net.NetCallbacks;
import com.valmevan.app.utils.AppUtils;

class RegisterCallback extends NetCallbacks.NetCallback {

    final RegisterActivity activity;

    RegisterCallback(RegisterActivity activity) {
        this.activity = activity;
    }

    @Override
    public void getData(Object o, boolean cache) {
        onRegisterResult((UserInfo) o, cache);
    }

    public void onRegisterResult(UserInfo userInfo, boolean cache) {
        // The login screen's receiver (LoginBroadcastReceiver) signs in with the new account.
        Intent intent = new Intent(RegisterActivity.ACTION_LOGIN);
        // setPackage keeps the broadcast inside this app, so only receivers in this package get
        // the password extra.
        intent.setPackage(activity.getPackageName());
        intent.putExtra("name", activity.phoneEdit.getText().toString());
        intent.putExtra("pwd", activity.passwordEdit.getText().toString());
        activity.sendBroadcast(intent);
        activity.exitWithTransition();
    }

    @Override
    public void onLoading() {
        activity.showLoading();
    }

    @Override
    public void onLoadFinish() {
        activity.hideLoading();
    }

    @Override
    public void onError(int errorCode, String stateDesc) {
        super.onError(errorCode, stateDesc);
        AppUtils.showToast(stateDesc);
    }

    @Override
    public void noData(int errorCode, String stateDesc) {
        super.noData(errorCode, stateDesc);
        if (!TextUtils.isEmpty(stateDesc)) {
            activity.errorText.setText(stateDesc);
        }
    }
}
