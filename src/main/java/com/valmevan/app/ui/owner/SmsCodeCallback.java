/*
 * Handles the reply to a verification code request: on success it logs and shows the server text
 * and starts the activity's countdown timer, and on a network error, an error or an empty reply it
 * shows a fixed failure toast.
 */
package com.valmevan.app.ui.owner;

import com.valmevan.app.net.NetCallbacks;
import com.valmevan.app.utils.AppUtils;

/**
 * 短信验证回调
 */
class SmsCodeCallback extends NetCallbacks.NetCallback {

    final OwnerSellingActivity activity;

    SmsCodeCallback(OwnerSellingActivity activity) {
        this.activity = activity;
    }

    @Override
    public void getData(Object data, boolean fromCache) {
        handleSmsSent((String) data, fromCache);
    }

    public void handleSmsSent(String result, boolean fromCache) {
        org.xutils.common.util.LogUtil.w("短信验证：" + result);
        // The timer starts only on success, so a failed request leaves the send button usable.
        activity.countDownTimer.start();
        AppUtils.showToast(result);
    }

    @Override
    public void onNetError(int rcode) {
        super.onNetError(rcode);
        AppUtils.showToast("获取验证码失败~");
    }

    @Override
    public void noData(int rcode) {
        super.noData(rcode);
        AppUtils.showToast("获取验证码失败~");
    }

    @Override
    public void onError(int rcode, String msg) {
        super.onError(rcode, msg);
        AppUtils.showToast("获取验证码失败~");
    }
}
