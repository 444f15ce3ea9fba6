/*
 * Network callback for saving a push setting on PushSetActivity. Any successful response shows the
 * toast 设置成功, and a failure shows the server message as a toast.
 */
package com.valmevan.app.ui.personalcenter;

import com.valmevan.app.net.NetCallbacks;
import com.valmevan.app.utils.AppUtils;

class PushSetCallback extends NetCallbacks.NetCallback {
    final PushSetActivity activity;

    PushSetCallback(PushSetActivity activity) {
        this.activity = activity;
    }

    @Override
    public void getData(Object data, boolean fromCache) {
        Boolean result = (Boolean) data;
        handleSetPushResult(result, fromCache);
    }

    /**
     * The success toast appears whether result is true or false, since the value is not checked.
     */
    public void handleSetPushResult(Boolean result, boolean flag) {
        AppUtils.showToast("设置成功");
    }

    @Override
    public void onError(int code, String msg) {
        super.onError(code, msg);
        AppUtils.showToast(msg);
    }
}
