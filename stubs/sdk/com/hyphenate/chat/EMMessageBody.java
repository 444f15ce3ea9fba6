// Replacement for the chat SDK (com.hyphenate), which can't be had here: a small in-memory chat service.
package com.hyphenate.chat;

/**
 * The content of a message: text, or a file (picture, voice, other file).
 */
public abstract class EMMessageBody {
}
