/*
 * Network callback that passes the PushSetting list from a successful response straight to
 * PushSetActivity.applySettings. When the request fails, it shows the error message as a toast.
 */
package com.valmevan.app.ui.personalcenter;

import com.valmevan.app.push.payload.PushSetting;
import com.valmevan.app.net.NetCallbacks;
import com.valmevan.app.utils.AppUtils;

import java.util.ArrayList;

class PushListCallback extends NetCallbacks.NetCallback {
    final PushSetActivity activity;

    PushListCallback(PushSetActivity activity) {
        this.activity = activity;
    }

    @Override
    public void getData(Object data, boolean fromCache) {
        handlePushSettings((ArrayList) data, fromCache);
    }

    public void handlePushSettings(ArrayList<PushSetting> settings, boolean flag) {
        activity.applySettings(settings);
    }

    @Override
    public void onError(int code, String msg) {
        super.onError(code, msg);
        AppUtils.showToast(msg);
    }
}
