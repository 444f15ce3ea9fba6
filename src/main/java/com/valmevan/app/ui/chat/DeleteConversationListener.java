/*
 * When the dialog is confirmed, deletes the conversation with the fragment's userId through the
 * Hyphenate chat manager, passing true so its messages are removed too, then refreshes the message
 * list; a cancel changes nothing.
 */
package com.valmevan.app.ui.chat;

import android.os.Bundle;

import com.valmevan.app.easeui.widget.ConfirmDialog;
import com.hyphenate.chat.EMClient;

class DeleteConversationListener implements ConfirmDialog.ConfirmCallback {
    final ChatListFragment fragment;

    DeleteConversationListener(ChatListFragment chatListFragment) {
        fragment = chatListFragment;
    }

    @Override
    public void onConfirm(boolean confirmed, Bundle bundle) {
        if (confirmed) {
            EMClient.getInstance().chatManager().deleteConversation(fragment.userId, true);
            fragment.messageList.refresh();
        }
    }
}
