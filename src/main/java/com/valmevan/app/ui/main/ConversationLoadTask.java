/*
 * Runnable that loads the chat conversations from MessageFragment and either fills the list with
 * them or picks between the empty view and the normal view. When conversations exist, it replaces
 * the fragment's list contents, re-initialises the list view and wires the click handlers. When
 * there are none, it falls back to the stored QueueRecord message count.
 */
package com.valmevan.app.ui.main;

import android.util.Log;

import com.valmevan.app.model.message.QueueRecord;
import com.hyphenate.chat.EMConversation;

import java.util.List;

class ConversationLoadTask implements Runnable {
    final MessageFragment fragment;

    ConversationLoadTask(MessageFragment fragment) {
        this.fragment = fragment;
    }

        @Override
        public void run() {
            List<EMConversation> listConversation = fragment.loadConversationList();
            // A null list is treated as size 0, so it takes the no-conversation path.
            if ((listConversation != null ? listConversation.size() : 0) > 0) {
                fragment.showEmptyView(false);
                // Clearing first makes this a full replacement of conversations rather than an
                // append that would duplicate entries.
                fragment.conversations.clear();
                fragment.conversations.addAll(listConversation);
                fragment.conversationList.init(fragment.conversations);
                fragment.conversationList.setOnMyItemClickListener(fragment);
                if (fragment.conversationListener != null) {
                    fragment.conversationList.setOnItemClickListener(new ConversationItemClickListener(this));
                }
                return;
            }
            Log.d("wh", "走一个。。。。。。。。。。");
            //没有消息
            if (QueueRecord.getMsgALLSize() > 0) {
                Log.d("wh", "走一个。。。。。。。。。。A");
                fragment.showEmptyView(false);
            } else {
                Log.d("wh", "走一个。。。。。。。。。。B");
                fragment.showEmptyView(true);
                fragment.noDataTextView.setText("暂时没有新消息");
            }
        }

    }
