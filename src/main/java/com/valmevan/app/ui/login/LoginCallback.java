/*
 * Handles the login response for LoginActivity. A UserInfo result goes to the activity's
 * onLoginSucceeded. Error replies show the server's description as a toast, and no-data replies do
 * so only when the description is not empty. Loading callbacks are left to the superclass.
 */
package com.valmevan.app.ui.login;

import android.text.TextUtils;

import com.valmevan.app.model.phone.UserInfo;
import com.valmevan.app.net.NetCallbacks;
import com.valmevan.app.utils.AppUtils;

class LoginCallback extends NetCallbacks.NetCallback {

    final LoginActivity activity;

    LoginCallback(LoginActivity activity) {
        this.activity = activity;
    }

    @Override
    public void getData(Object o, boolean cache) {
        onLoginResult((UserInfo) o, cache);
    }

    public void onLoginResult(UserInfo userInfo, boolean cache) {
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
}
