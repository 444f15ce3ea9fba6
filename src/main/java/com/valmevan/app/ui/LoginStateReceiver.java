/*
 * On any broadcast, logs the user out through UserManager with false as the first argument. It
 * passes a LogoutCallback that refers back to this receiver so the callback can reach the
 * activity.
 */
package com.valmevan.app.ui;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.valmevan.app.UserManager;

/**
 * 收到广播后注销环信用户
 */
class LoginStateReceiver extends BroadcastReceiver {

    final MainActivity activity;

    LoginStateReceiver(MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        // 注销环信用户
        UserManager.getInstance().logout(false, new LogoutCallback(this));
    }
}
