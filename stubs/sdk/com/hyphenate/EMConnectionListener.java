// Replacement for the chat SDK (com.hyphenate), which can't be had here: a small in-memory chat service.
package com.hyphenate;

/**
 * Hears the chat connection: onConnected after each successful login. Registered with
 * EMClient.addConnectionListener.
 */
public interface EMConnectionListener {
    void onConnected();

    void onDisconnected(int error);
}
