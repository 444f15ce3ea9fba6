/*
 * Network callback that routes PersonalCenterActivity to a password screen based on a Boolean
 * response. It opens ModifyPwdActivity when a password is already set and InitPwdActivity
 * otherwise, both with request code -1 and no extras. Errors are logged under tag dev and shown as
 * a toast.
 */
package com.valmevan.app.ui.personalcenter;

import android.util.Log;

import com.valmevan.app.net.NetCallbacks;
import com.valmevan.app.utils.AppUtils;

/**
 * 描述：验证密码是否设置回执。
 */
class PwdCheckCallback extends NetCallbacks.NetCallback {
    final PersonalCenterActivity activity;

    PwdCheckCallback(PersonalCenterActivity activity) {
        this.activity = activity;
    }

    @Override
    public void getData(Object data, boolean fromCache) {
        handlePwdCheck((Boolean) data, fromCache);
    }

    /**
     * Unboxing isSet throws a NullPointerException if the response value is null.
     */
    public void handlePwdCheck(Boolean isSet, boolean flag) {
        if(isSet)
            activity.openActivityForResultWithExtras(ModifyPwdActivity.class, -1, null);
        else
            activity.openActivityForResultWithExtras(InitPwdActivity.class, -1, null);
    }

    @Override
    public void onError(int code, String msg) {
        super.onError(code, msg);
        Log.d("dev", (new StringBuilder("onError==")).append(msg).toString());
        AppUtils.showToast(msg);
    }
}
