/*
 * Turns login network responses into screen updates for a BaseLoginActivity. A successful result
 * is cast to UserInfo and handed to the activity's onLoginSucceeded, failures show the server's
 * description as a toast, and the loading callbacks show and hide the activity's loading
 * indicator.
 */
package com.valmevan.app.ui.login;

import android.text.TextUtils;

import com.valmevan.app.model.phone.UserInfo;
import com.valmevan.app.net.NetCallbacks;
import com.valmevan.app.utils.AppUtils;

class BaseLoginCallback extends NetCallbacks.NetCallback {

    final BaseLoginActivity activity;

    BaseLoginCallback(BaseLoginActivity activity) {
        this.activity = activity;
    }

    @Override
    public void getData(Object o, boolean cache) {
        // The cast expects the request's payload to be a UserInfo; any other type throws
        // ClassCastException here.
        loadLoginResult((UserInfo) o, cache);
    }

    public void loadLoginResult(UserInfo userInfo, boolean cache) {
        activity.onLoginSucceeded(userInfo, false);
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
            AppUtils.showToast(stateDesc);
        }
    }

    @Override
    public void onLoading() {
        activity.showLoading();
    }

    @Override
    public void onLoadFinish() {
        activity.hideLoading();
    }
}
