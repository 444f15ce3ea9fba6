// Replacement for the chat SDK (com.hyphenate), which can't be had here: a small in-memory chat service.
package com.hyphenate;

/**
 * Hears that the logged-in user's conversations changed (a message saved, sent or received, a
 * conversation deleted). Registered with EMChatManager.addConversationListener.
 */
public interface EMConversationListener {
    void onCoversationUpdate();
}
