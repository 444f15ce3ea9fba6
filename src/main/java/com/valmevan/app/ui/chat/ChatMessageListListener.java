/*
 * Routes EaseChatMessageList events to ChatListFragment. Text, image, selection and long-press
 * events are passed to the fragment's chatActionListener when one is set and are otherwise
 * dropped. A resend request first opens a ConfirmDialog whose ResendConfirmListener calls back
 * into the fragment.
 */
package com.valmevan.app.ui.chat;

import com.valmevan.app.R;
import com.valmevan.app.easeui.widget.ConfirmDialog;
import com.valmevan.app.easeui.widget.EaseChatMessageList;
import com.hyphenate.chat.EMMessage;

class ChatMessageListListener implements EaseChatMessageList.MessageListListener {
    final ChatListFragment fragment;

    ChatMessageListListener(ChatListFragment chatListFragment) {
        fragment = chatListFragment;
    }


    @Override
    public void onTextSend(String message) {
        if (fragment.chatActionListener != null) {
            fragment.chatActionListener.sendText(message);
        }
    }

    @Override
    public void onImageSend(String uri) {
        if (fragment.chatActionListener != null) {
            fragment.chatActionListener.sendImageMessage(uri);
        }
    }

    @Override
    public void onResendRequested(final EMMessage message) {
        final ConfirmDialog.ConfirmCallback callback = new ResendConfirmListener(this, message);

        new ConfirmDialog(fragment.getActivity(), R.string.resend, R.string.confirm_resend, null, callback, true)
                .show();
    }

    @Override
    public void onMessageSelected(EMMessage message) {
        // pendingMessage is stored before the null check, so the selection is kept on the fragment
        // even when no chatActionListener is attached.
        fragment.pendingMessage = message;
        if (fragment.chatActionListener != null) {
            fragment.chatActionListener.onMessageSelected(message);
        }
    }


    @Override
    public boolean onMessageLongPress(EMMessage message) {
        if (fragment.chatActionListener != null) {
            return fragment.chatActionListener.sendWithUserInfo(message);
        }
        // With no chatActionListener the long press is reported as not handled.
        return false;
    }
}
