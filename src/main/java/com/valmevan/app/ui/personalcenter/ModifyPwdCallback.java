package com.valmevan.app.ui.personalcenter;

import com.valmevan.app.net.NetCallbacks;
import com.valmevan.app.utils.AppUtils;

class ModifyPwdCallback extends NetCallbacks.NetCallback{
    
    final ModifyPwdActivity activity;
    
    ModifyPwdCallback(ModifyPwdActivity activity) {
        this.activity = activity;
    }
    
    @Override
    public void getData(Object data, boolean fromCache) {
        onPasswordModified((String) data, fromCache);
    }
    
    /**
     * Any successful response closes the screen: a toast, then the keyboard is hidden, then
     * finish. The returned string and fromCache are ignored.
     */
    public void onPasswordModified(String data, boolean fromCache){
        AppUtils.showToast("修改成功");
        AppUtils.hideSoftInput(activity);
        activity.finish();
    }
    
    /**
     * Failures show the server's description as a toast and leave the screen open.
     */
    @Override
    public void onError(int code, String desc) {
        super.onError(code, desc);
        AppUtils.showToast(desc);
    }
    
    @Override
    public void noData(int code, String desc) {
        super.noData(code, desc);
        AppUtils.showToast(desc);
    }
}
