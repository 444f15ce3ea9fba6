// Replacement for the chat SDK (com.hyphenate), which can't be had here: a small in-memory chat service.
package com.hyphenate.chat;

import java.util.Map;

/**
 * Chat rooms. Leaving a room drops the logged-in user's conversation in it.
 */
public class EMChatRoomManager {
    private final EMClient client;

    EMChatRoomManager(EMClient client) {
        this.client = client;
    }

    public void leaveChatRoom(String roomId) {
        Map<String, EMConversation> conversations = client.chatManager().getAllConversations();
        synchronized (conversations) {
            EMConversation conversation = conversations.get(roomId);
            if (conversation != null && conversation.getType() == EMConversation.EMConversationType.ChatRoom) {
                conversations.remove(roomId);
            }
        }
    }
}
