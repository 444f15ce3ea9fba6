/*
 * Reacts to the chat SDK login for ChatActivity. On success it loads groups and conversations,
 * then hides loading on the UI thread; on error a failure runnable is posted to the UI thread.
 */
package com.valmevan.app.ui.chat;

import com.hyphenate.EMCallBack;
import com.hyphenate.chat.EMClient;

class ChatConnectCallback implements EMCallBack {
    final ChatActivity activity;

    ChatConnectCallback(ChatActivity chatActivity) {
        activity=chatActivity;
    }

    @Override
    public void onSuccess() {
        EMClient.getInstance().groupManager().loadAllGroups();
        EMClient.getInstance().chatManager().loadAllConversations();
        // This step is skipped once the activity is destroyed.
        if(!activity.destroyed) {
            activity.runOnUiThread(new ChatLoginSuccessRunnable(this));
        }

    }

    @Override
    public void onProgress(int progress, String status) {
        activity.showLoading();
    }

    @Override
    public void onError(int code, final String message) {

        activity.runOnUiThread(new ChatLoginFailRunnable(this,message));
    }

}
