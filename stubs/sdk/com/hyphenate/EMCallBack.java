// Replacement for the chat SDK (com.hyphenate), which can't be had here: a small in-memory chat service.
package com.hyphenate;

/**
 * Result of an asynchronous chat call (login, logout, sending, downloading). The replacement calls
 * it on the main looper.
 */
public interface EMCallBack {
    void onSuccess();

    void onError(int code, String error);

    void onProgress(int progress, String status);
}
