/*
 * Refreshes the conversation list on this Handler's thread. A message whose what is 0 tells the
 * list's adapter that its data changed, as long as an adapter is set; every other what value is
 * ignored.
 */
package com.valmevan.app.easeui.widget;

import android.os.Handler;
import android.os.Message;

class ConversationListHandler extends Handler {
    final EaseConversationList conversationList;

    ConversationListHandler(EaseConversationList easeConversationList) {
        this.conversationList = easeConversationList;
    }

    @Override
    public void handleMessage(Message msg) {
        switch (msg.what) {
            case 0:
                if (conversationList.adapter != null) {
                    conversationList.adapter.notifyDataSetChanged();
                }
            default:
                break;
        }
    }
}
