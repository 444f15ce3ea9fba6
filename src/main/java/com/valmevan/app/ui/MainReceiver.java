/*
 * On any broadcast, first reruns the activity's login check and then refreshes the main page; the
 * login check always runs before the refresh.
 */
package com.valmevan.app.ui;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

/**
 * 内部使用的广播接收器
 */
class MainReceiver extends BroadcastReceiver {

    final MainActivity activity;

    MainReceiver(MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        // 重新检查登录状态并刷新主页
        activity.onLoginCheck();
        activity.refreshMainPage();
    }
}
