/*
 * Runs on the UI thread after a failed chat login: it hides the loading view and shows a failure
 * toast with the SDK's message, but only when that message is non-empty.
 */
package com.valmevan.app.ui.chat;

import android.text.TextUtils;

import com.valmevan.app.utils.AppUtils;

class ChatLoginFailRunnable implements Runnable {
     final   ChatConnectCallback callback;
     final String errorMessage;

    ChatLoginFailRunnable(ChatConnectCallback chatConnectCallback, String message) {
        callback=chatConnectCallback;
        errorMessage=message;
    }

    @Override
    public void run() {
        callback.activity.hideLoading();
        if (!TextUtils.isEmpty(errorMessage)) {
            AppUtils.showToast("登录聊天服务器失败:" + errorMessage);
        }
    }
}
