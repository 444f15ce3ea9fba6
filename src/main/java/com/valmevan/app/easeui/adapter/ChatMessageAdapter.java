package com.valmevan.app.easeui.adapter;

import android.widget.BaseAdapter;

import com.hyphenate.chat.EMMessage;

/**
 * An adapter of chat messages that tells when a newly received message is ready in the list.
 */
public abstract class ChatMessageAdapter extends BaseAdapter {

    public interface MessageReadyListener {
        void onMessageReady(EMMessage message);
    }

    protected MessageReadyListener messageReadyListener;

    public void setMessageReadyListener(MessageReadyListener listener) {
        this.messageReadyListener = listener;
    }
}
