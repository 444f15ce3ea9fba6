/*
 * Runs on the handler's thread to apply credentials sent by the broadcast receiver. For what 1 it
 * reads name and pwd from the message data, writes them into the phone and password fields, and
 * then starts a password login with the same values.
 */
package com.valmevan.app.ui.login;

import android.os.Bundle;
import android.os.Handler;
import android.os.Message;

/**
 * 登录消息处理器
 * 处理自动填入账号密码并触发登录的消息
 */
class LoginHandler extends Handler {
    final LoginActivity activity;

    LoginHandler(LoginActivity activity) {
        this.activity = activity;
    }

    @Override
    public void handleMessage(Message message) {
        switch (message.what) {
            case 1:
                Bundle data = message.getData();
                String name = data.getString("name");
                String pwd = data.getString("pwd");
                activity.phoneEdit.setText(name);
                activity.pwdEdit.setText(pwd);
                activity.loginWithPassword(name, pwd);
            default:
        }
    }
}
