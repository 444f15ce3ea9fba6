/*
 * Keeps the message picked for resend. When the user confirms, it passes the message to the
 * fragment's resendMessage through the owning ChatMessageListListener; declining does nothing.
 */
package com.valmevan.app.ui.chat;

import android.os.Bundle;

import com.valmevan.app.easeui.widget.ConfirmDialog;
import com.hyphenate.chat.EMMessage;

class ResendConfirmListener implements ConfirmDialog.ConfirmCallback {
    final ChatMessageListListener owner;
    final EMMessage message;

    ResendConfirmListener(ChatMessageListListener chatMessageListListener, EMMessage eMMessage) {
        owner = chatMessageListListener;
        message = eMMessage;
    }

    @Override
    public void onConfirm(boolean confirmed, Bundle bundle) {
        if (confirmed) {
            owner.fragment.resendMessage(message);
        }
    }
}
