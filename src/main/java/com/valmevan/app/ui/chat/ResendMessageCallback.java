/*
 * Carries one EMMessage through a network request. On success the String payload is ignored and
 * the stored message goes to the fragment's sendWithUserInfo, so it is passed on only after a
 * successful response. Failures show a toast and send nothing.
 */
package com.valmevan.app.ui.chat;

import com.valmevan.app.net.NetCallbacks;
import com.valmevan.app.utils.AppUtils;
import com.hyphenate.chat.EMMessage;

class ResendMessageCallback extends NetCallbacks.NetCallback {
    final ChatListFragment fragment;
    final EMMessage message;

    ResendMessageCallback(ChatListFragment chatListFragment, EMMessage eMMessage) {
        fragment = chatListFragment;
        message = eMMessage;
    }

    @Override
    public void getData(Object data, boolean isCache) {
        resendMessage((String) data, isCache);
    }

    public void resendMessage(String data, boolean isCache) {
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
        // A network failure shows a fixed notice rather than server text.
        AppUtils.showToast("网络异常");
    }
}
