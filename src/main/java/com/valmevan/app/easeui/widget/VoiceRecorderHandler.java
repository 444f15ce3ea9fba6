/*
 * Shows a volume level on the recorder's mic image. The message's what value is used directly as
 * an index into volumeDrawables, so senders must keep it within that array's bounds.
 */
package com.valmevan.app.easeui.widget;

import android.os.Handler;
import android.os.Message;

class VoiceRecorderHandler extends Handler {
    final EaseVoiceRecorderView voiceRecorderView;

    VoiceRecorderHandler(EaseVoiceRecorderView easeVoiceRecorderView) {
        this.voiceRecorderView = easeVoiceRecorderView;
    }

    @Override
    public void handleMessage(Message msg) {
        voiceRecorderView.micImage.setImageDrawable(voiceRecorderView.volumeDrawables[msg.what]);
    }
}
