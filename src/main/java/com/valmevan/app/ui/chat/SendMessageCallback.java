/*
 * Holds one EMMessage until a network request returns. Success ignores the String payload and
 * hands the stored message to the fragment's sendWithUserInfo. No-data and error responses show
 * the server's text as a toast, and a network failure shows a fixed notice. In each failure case
 * nothing is sent.
 */
package com.valmevan.app.ui.chat;

import com.valmevan.app.net.NetCallbacks;
import com.valmevan.app.utils.AppUtils;
import com.hyphenate.chat.EMMessage;

class SendMessageCallback extends NetCallbacks.NetCallback {
    final ChatListFragment fragment;
    final EMMessage message;

    SendMessageCallback(ChatListFragment chatListFragment, EMMessage eMMessage) {
        fragment = chatListFragment;
        message = eMMessage;
    }

    @Override
    public void getData(Object data, boolean isCache) {
        sendMessage((String) data, isCache);
    }

    public void sendMessage(String data, boolean isCache) {
        fragment.sendWithUserInfo(message);
    }

    @Override
    public void noData(int code, String message) {
        super.noData(code, message);
        AppUtils.showToast(message);
    }

    @Override
    public void onError(int code, String message) {
        super.onError(code, message);
        AppUtils.showToast(message);
    }

    @Override
    public void onNetError(int code) {
        super.onNetError(code);
        AppUtils.showToast("网络异常");
    }
}
