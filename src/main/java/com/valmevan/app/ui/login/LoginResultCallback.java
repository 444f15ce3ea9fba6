/*
 * Network callback for the login request. A successful result goes to the activity's success
 * handler; error and no-data results run the base handling first and are then reported as toasts;
 * the loading indicator is shown and hidden around the request.
 */
package com.valmevan.app.ui.login;

import android.text.TextUtils;

import com.valmevan.app.model.phone.UserInfo;
import com.valmevan.app.net.NetCallbacks;
import com.valmevan.app.utils.AppUtils;

class LoginResultCallback extends NetCallbacks.NetCallback<UserInfo> {

    final LoginActivity activity;

    LoginResultCallback(LoginActivity activity) {
        this.activity = activity;
    }

    @Override
    public void getData(UserInfo userInfo, boolean fromCache) {
        this.onLoginResult(userInfo, fromCache);
    }


    /**
     * 登录成功后交由页面处理登录信息
     */
    public void onLoginResult(UserInfo userInfo, boolean fromCache) {
        activity.onLoginSucceeded(userInfo, true);
    }

    @Override
    public void onError(int code, String msg) {
        super.onError(code, msg);
        AppUtils.showToast(msg);
    }

    @Override
    public void noData(int code, String msg) {
        super.noData(code, msg);
        // A no-data result with an empty message shows no toast, whereas onError shows msg
        // unconditionally.
        if (!TextUtils.isEmpty(msg)) AppUtils.showToast(msg);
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
