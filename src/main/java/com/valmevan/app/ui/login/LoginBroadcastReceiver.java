/*
 * Forwards a login broadcast to the activity's handler. Only the LOGIN_ACTION action is handled;
 * its extras travel as the message data with what set to 1, which the handler reads to fill in the
 * credentials and log in.
 */
package com.valmevan.app.ui.login;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.os.Message;
import android.util.Log;

/**
 * 登录成功广播接收器
 * 自动填入手机号和密码并执行登录
 */
class LoginBroadcastReceiver extends BroadcastReceiver {
    final LoginActivity activity;

    LoginBroadcastReceiver(LoginActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        if (intent.getAction().equals("LOGIN_ACTION")) {
            Log.d("wh", "接收登录成功广播信息");
            Message message = new Message();
            message.setData(intent.getExtras());
            message.what = 1;
            activity.handler.sendMessage(message);
        }

    }
}
