/*
 * Hides the chat screen's loading indicator after a successful login; the connect callback posts
 * it to the UI thread.
 */
package com.valmevan.app.ui.chat;

class ChatLoginSuccessRunnable implements Runnable{
    final ChatConnectCallback callback;

    ChatLoginSuccessRunnable(ChatConnectCallback chatConnectCallback) {
        callback=chatConnectCallback;
    }

    @Override
    public void run() {
        callback.activity.hideLoading();
    }
}
