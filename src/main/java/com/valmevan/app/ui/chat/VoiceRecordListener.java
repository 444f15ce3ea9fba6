/*
 * Forwards a finished voice recording's file path and length to the chat fragment, reached through
 * the input listener that created this callback.
 */
package com.valmevan.app.ui.chat;

import com.valmevan.app.easeui.widget.EaseVoiceRecorderView;

class VoiceRecordListener implements EaseVoiceRecorderView.VoiceRecordCallback {
     final ChatInputListener inputListener;

    VoiceRecordListener(ChatInputListener chatInputListener) {
        inputListener=chatInputListener;
    }

    @Override
    public void onVoiceRecorded(String path, int length) {
        inputListener.fragment.sendVoiceMessage(path, length);
    }
}
