/*
 * Connects the chat input menu to ChatListFragment: text, voice-record touches and chosen
 * expressions each go to the fragment's matching send or recorder method.
 */
package com.valmevan.app.ui.chat;

import android.text.TextUtils;
import android.view.MotionEvent;
import android.view.View;

import com.valmevan.app.easeui.domain.ChatExtraItem;
import com.valmevan.app.easeui.widget.EaseChatInputMenu;
import com.valmevan.app.utils.AppUtils;

class ChatInputListener implements EaseChatInputMenu.ChatInputMenuCallback {
     final ChatListFragment fragment;

    ChatInputListener(ChatListFragment chatListFragment) {
        fragment=chatListFragment;
    }

    @Override
    public void onSendText(String content) {
        // Whitespace-only input is refused with a toast; otherwise the original, untrimmed text is
        // sent.
        if(TextUtils.isEmpty(content.trim())){
            AppUtils.showToast("不能发送空白消息");
        }else{
            fragment.sendText(content);
        }
    }

    @Override
    public boolean onRecordTouch(View v, MotionEvent event) {
        // Touch handling is delegated to the recorder view and its result is returned as is;
        // finished recordings come back through VoiceRecordListener.
        return fragment.voiceRecorderView.handleTouch(v, event, new VoiceRecordListener(this));
    }

    @Override
    public void onExtraSelected(ChatExtraItem extra) {
        // Sends the chosen expression: its name as the text, its id as the expression id.
        fragment.sendExpressionMessage(extra.getName(), extra.getId());
    }
}
