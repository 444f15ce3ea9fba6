// Replacement for the chat SDK (com.hyphenate), which can't be had here: a small in-memory chat service.
package com.hyphenate;

/**
 * The type of a listener for changes of the logged-in user's conversations. The app implements it
 * but registers none, so the replacement has no registration and never calls it.
 */
public interface EMConversationListener {
    void onCoversationUpdate();
}
