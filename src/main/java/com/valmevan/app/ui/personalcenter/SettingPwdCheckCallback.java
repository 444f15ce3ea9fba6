/*
 * Opens the right password screen based on a Boolean flag returned by the server.
 */
package com.valmevan.app.ui.personalcenter;

import android.util.Log;

import com.valmevan.app.net.NetCallbacks;
import com.valmevan.app.utils.AppUtils;

class SettingPwdCheckCallback extends NetCallbacks.NetCallback {
    final SettingActivity settingActivity;

    SettingPwdCheckCallback(SettingActivity activity) {
        this.settingActivity = activity;
    }

    @Override
    public void getData(Object resultObj, boolean isFromCache) {
        onPwdChecked((Boolean) resultObj, isFromCache);
    }

    public void onPwdChecked(Boolean passwordIsInit, boolean isFromCache) {
        // true opens ModifyPwdActivity and false opens InitPwdActivity, both with request code -1
        // and no extras; a null result throws when it is unboxed here.
        if (passwordIsInit) {
            settingActivity.openActivityForResultWithExtras(ModifyPwdActivity.class, -1, null);
        } else {
            settingActivity.openActivityForResultWithExtras(InitPwdActivity.class, -1, null);
        }
    }

    /*请求失败的处理*/
    @Override
    public void onError(int errorNo, String strMsg) {
        // On error the message is logged and toasted, and no screen is opened.
        super.onError(errorNo, strMsg);
        Log.d("wh", "onError==" + strMsg);
        AppUtils.showToast(strMsg);
    }

}
