/*
 * Checks the image captcha the user typed for a phone number; the phone and the captcha are fixed
 * at construction. The reply body is never inspected. Any success asks the activity for the SMS
 * code with the same phone and captcha, and only then closes the dialog.
 */
package com.valmevan.app.ui.login;

import com.valmevan.app.bean.CaptchaResult;
import com.valmevan.app.net.NetCallbacks;
import com.valmevan.app.utils.AppUtils;

class CaptchaCheckCallback extends NetCallbacks.NetCallback<CaptchaResult> {
    final LoginActivity activity;
    final String phone;
    final String captcha;

    CaptchaCheckCallback(LoginActivity activity, String phone, String captcha) {
        this.activity = activity;
        this.phone = phone;
        this.captcha = captcha;
    }

    @Override
    public void getData(CaptchaResult result, boolean fromCache) {
        this.onCaptchaChecked(result, fromCache);
    }

    /**
     * 请求成功后继续请求验证码并关闭弹窗
     */
    public void onCaptchaChecked(CaptchaResult result, boolean fromCache) {
        activity.requestVerifyCode(this.phone, this.captcha);
        activity.dialog.dismiss();
    }

    /**
     * On an error or on no data, the server's message is toasted and the dialog stays open for
     * another try.
     */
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
