/*
 * Forwards a tap on a row of the fragment's conversation list to the fragment's conversation
 * listener, passing the EMConversation at the tapped position.
 */
package com.valmevan.app.ui.main;

import android.view.View;
import android.widget.AdapterView;

import com.hyphenate.chat.EMConversation;

class ConversationItemClickListener implements AdapterView.OnItemClickListener {
    final ConversationLoadTask task;

    ConversationItemClickListener(ConversationLoadTask task) {
        this.task = task;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // ConversationLoadTask installs this listener only after checking that
        // conversationListener is non-null.
        EMConversation conversation = task.fragment.conversationList.getItem(position);
        task.fragment.conversationListener.onConversationClick(conversation);
    }

}
