/*
 * Checks the server's answer to a verification code: only the exact string "true" goes on to the
 * activity's submitListing, and any other answer, error or empty reply shows a toast instead.
 */
package com.valmevan.app.ui.owner;

import com.valmevan.app.net.NetCallbacks;
import com.valmevan.app.utils.AppUtils;

/**
 * 校验验证码回调
 */
class VerifyCodeCallback extends NetCallbacks.NetCallback {

    final OwnerSellingActivity activity;

    VerifyCodeCallback(OwnerSellingActivity activity) {
        this.activity = activity;
    }

    @Override
    public void getData(Object data, boolean fromCache) {
        verifySmsCode((String) data, fromCache);
    }

    public void verifySmsCode(String data, boolean fromCache) {
        // The comparison is case-sensitive, so "True" counts as a failed check.
        if (data.equals("true")) {
            activity.submitListing();
        } else {
            AppUtils.showToast("验证校验码失败~");
        }
    }

    @Override
    public void noData(int rcode, String msg) {
        super.noData(rcode);
        AppUtils.showToast(msg);
    }

    @Override
    public void onError(int rcode, String msg) {
        super.onError(rcode, msg);
        AppUtils.showToast(msg);
    }

    @Override
    public void onNetError(int rcode) {
        super.onNetError(rcode);
        AppUtils.showToast("网络连接失败~");
    }
}
