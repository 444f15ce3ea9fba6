/*
 * Listens for Hyphenate chat message events and broadcasts MessageFragment.REFRESH_ACTION from the
 * fragment's activity when a batch of messages arrives. Every other event is a no-op.
 */
package com.valmevan.app.ui.main;

import android.content.Intent;

import com.hyphenate.EMMessageListener;
import com.hyphenate.chat.EMMessage;

import java.util.List;

/** A message that reaches the user refreshes the message tab through its TAG_REFRESH_DATA receiver. */
class MessageArrivalListener implements EMMessageListener {
    final MessageFragment fragment;

    MessageArrivalListener(MessageFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onMessageReceived(List<EMMessage> messages) {
        // getActivity() returns null while the fragment is detached, and then no broadcast is sent
        // because there is no context to send it from.
        if (fragment.getActivity() != null) {
            fragment.getActivity().sendBroadcast(new Intent(MessageFragment.REFRESH_ACTION));
        }
    }

    /**
     * Command messages, read and delivery receipts, recalls and changes trigger no refresh.
     */
    @Override
    public void onCmdMessageReceived(List<EMMessage> messages) {
    }

    @Override
    public void onMessageRead(List<EMMessage> messages) {
    }

    @Override
    public void onMessageDelivered(List<EMMessage> messages) {
    }

    @Override
    public void onMessageRecalled(List<EMMessage> messages) {
    }

    @Override
    public void onMessageChanged(EMMessage message, Object change) {
    }
}
