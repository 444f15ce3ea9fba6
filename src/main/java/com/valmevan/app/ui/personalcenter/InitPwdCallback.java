package com.valmevan.app.ui.personalcenter;

import com.valmevan.app.net.NetCallbacks;
import com.valmevan.app.utils.AppUtils;

class InitPwdCallback extends NetCallbacks.NetCallback{
    
    final InitPwdActivity activity;
    
    InitPwdCallback(InitPwdActivity activity) {
        this.activity = activity;
    }
    
    @Override
    public void getData(Object data, boolean fromCache) {
        onPasswordChanged((String) data, fromCache);
    }
    
    /**
     * On success it shows a toast, hides the keyboard and closes the screen. The returned string
     * and fromCache are never read.
     */
    public void onPasswordChanged(String data, boolean fromCache) {
        AppUtils.showToast("修改成功");
        AppUtils.hideSoftInput(activity);
        activity.finish();
    }

    @Override
    public void onError(int code, String desc) {
        super.onError(code, desc);
        AppUtils.showToast(desc);
    }

    /**
     * Failures show the server's description as a toast and keep the screen open.
     */
    @Override
    public void noData(int code, String desc) {
        super.noData(code, desc);
        AppUtils.showToast(desc);
    }
}
