/*
 * Checks for an app update by comparing the server's version number with the installed
 * versionCode. Only when the server's number is higher does it launch the update dialog activity,
 * passing the URL, the cache directory path, the update content and a force flag. Request errors
 * are ignored, and a null response does nothing.
 */
package com.valmevan.app.ui;

import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;

import com.valmevan.app.bean.AppUpdateBean;
import com.valmevan.app.net.NetCallbacks.NetCallback;
import com.example.updatelibrary.UpdateDialog_Activity;

/**
 * 检查App版本更新的回调处理
 */
class UpdateCheckCallback extends NetCallback {

    final BaseActivity activity;

    UpdateCheckCallback(BaseActivity activity) {
        this.activity = activity;
    }

    @Override
    public void getData(Object data, boolean cache) {
        checkVersion((AppUpdateBean) data, cache);
    }

    @Override
    public void onError(int code, String message) {}

    public void checkVersion(AppUpdateBean updateBean, boolean cache) {
        if (updateBean != null) {
            try {
                PackageInfo packageInfo = activity.getPackageManager().getPackageInfo(activity.getPackageName(), 0);
                // For example, server version 12 against installed 11 opens the dialog, while an
                // equal or lower server version does nothing.
                if (updateBean.getVersion() > packageInfo.versionCode) {
                    UpdateDialog_Activity.start(activity, updateBean.getUrl(), activity.getCacheDir().getAbsolutePath(),
                            updateBean.getContent(), (updateBean.getIsforce().equals("1")));
                }
            } catch (PackageManager.NameNotFoundException e) {
                // If the app's own package cannot be found, the stack trace is printed and no
                // dialog is shown.
                e.printStackTrace();
            }
        }
    }
}
