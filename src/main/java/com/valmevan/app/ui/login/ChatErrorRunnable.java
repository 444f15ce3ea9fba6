/*
 * Shows a toast reporting a failed chat-server login along with the given message. It is meant to
 * be posted to the UI thread, and an empty or null message shows nothing.
 */
package com.valmevan.app.ui.login;

import android.text.TextUtils;

import com.valmevan.app.utils.AppUtils;

class ChatErrorRunnable implements Runnable {

    final ChatLoginCallback listener;
    final String message;

    ChatErrorRunnable(ChatLoginCallback listener, String message) {
        this.listener = listener;
        this.message = message;
    }

    @Override
    public void run() {
        if (!TextUtils.isEmpty(message))
            AppUtils.showToast("登录聊天服务器失败:" + message);
    }
}
