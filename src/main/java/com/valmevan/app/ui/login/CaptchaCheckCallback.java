package com.valmevan.app.ui.login;

import com.valmevan.app.bean.CaptchaResult;
import com.valmevan.app.net.NetCallbacks;
import com.valmevan.app.utils.AppUtils;

class CaptchaCheckCallback extends NetCallbacks.NetCallback<CaptchaResult> {
    final LoginActivity activity;
    final String name;
    final String pwd;

    CaptchaCheckCallback(LoginActivity activity, String name, String pwd) {
        this.activity = activity;
        this.name = name;
        this.pwd = pwd;
    }

    @Override
    public void getData(CaptchaResult result, boolean fromCache) {
        this.onLoginSuccess(result, fromCache);
    }

    /**
     * 请求成功后继续请求验证码并关闭弹窗
     */
    public void onLoginSuccess(CaptchaResult result, boolean fromCache) {
        activity.requestVerifyCode(this.name, this.pwd);
        activity.dialog.dismiss();
    }

    @Override
    public void onError(int code, String msg) {
        super.onError(code, msg);
        AppUtils.showToast(msg);
    }


    @Override
    public void noData(int code, String msg) {
        super.noData(code, msg);
        AppUtils.showToast(msg);
    }

    /**
     * 网络异常时不做处理
     */
    @Override
    public void onNetError(int code) {
    }
}
