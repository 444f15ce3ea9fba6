/*
 * Relays each conversation update event from the chat SDK to MessageFragment.refreshConversations,
 * so the list is reloaded.
 */
package com.valmevan.app.ui.main;

import com.hyphenate.EMConversationListener;

class ConversationUpdateListener implements EMConversationListener {
    final MessageFragment fragment;

    ConversationUpdateListener(MessageFragment fragment) {
        this.fragment = fragment;
    }

        @Override
        public void onCoversationUpdate() {
            fragment.refreshConversations();
        }
}
