// Replacement for the chat SDK (com.hyphenate), which can't be had here: a small in-memory chat service.
package com.hyphenate.chat;

import android.text.TextUtils;

import com.hyphenate.EMCallBack;
import com.hyphenate.EMError;
import com.hyphenate.EMMessageListener;
import com.hyphenate.exceptions.HyphenateException;
import com.hyphenate.util.PathUtil;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.Collections;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * Messages and conversations. Each user's conversations are kept by user name, so a message sent
 * to a user reaches that user's conversation with the sender (heard by the listeners while that
 * user is logged in). Files travel through a server folder under PathUtil's root: sending copies
 * the file there, receiving and downloadAttachment copy it into the receiver's folders.
 */
public class EMChatManager {
    private final EMClient client;
    private final Map<String, Map<String, EMConversation>> conversationsByUser = new HashMap<>();
    private final List<EMMessageListener> messageListeners = new CopyOnWriteArrayList<>();

    EMChatManager(EMClient client) {
        this.client = client;
    }

    private Map<String, EMConversation> conversationsOf(String user) {
        String key = user == null ? "" : user;
        synchronized (conversationsByUser) {
            Map<String, EMConversation> conversations = conversationsByUser.get(key);
            if (conversations == null) {
                conversations = Collections.synchronizedMap(new LinkedHashMap<String, EMConversation>());
                conversationsByUser.put(key, conversations);
            }
            return conversations;
        }
    }

    private EMConversation conversationOf(String user, String id, EMConversation.EMConversationType type,
                                          boolean createIfNotExists) {
        Map<String, EMConversation> conversations = conversationsOf(user);
        synchronized (conversations) {
            EMConversation conversation = conversations.get(id);
            if (conversation == null && createIfNotExists) {
                conversation = new EMConversation(id, type);
                conversations.put(id, conversation);
            }
            return conversation;
        }
    }

    private static EMConversation.EMConversationType typeOf(EMMessage message) {
        switch (message.getChatType()) {
            case GroupChat:
                return EMConversation.EMConversationType.GroupChat;
            case ChatRoom:
                return EMConversation.EMConversationType.ChatRoom;
            default:
                return EMConversation.EMConversationType.Chat;
        }
    }

    /**
     * The logged-in user's conversations by id. Iterate it while synchronized on it.
     */
    public Map<String, EMConversation> getAllConversations() {
        return conversationsOf(client.getCurrentUser());
    }

    public EMConversation getConversation(String id, EMConversation.EMConversationType type, boolean createIfNotExists) {
        return conversationOf(client.getCurrentUser(), id, type, createIfNotExists);
    }

    /**
     * Makes sure each conversation of the logged-in user has at least its last message loaded.
     */
    public void loadAllConversations() {
        Map<String, EMConversation> conversations = getAllConversations();
        synchronized (conversations) {
            for (EMConversation conversation : conversations.values()) {
                if (conversation.getAllMessages().isEmpty() && conversation.getAllMsgCount() > 0) {
                    conversation.unload();
                }
            }
        }
    }

    void unloadConversations(String user) {
        Map<String, EMConversation> conversations = conversationsOf(user);
        synchronized (conversations) {
            for (EMConversation conversation : conversations.values()) {
                conversation.unload();
            }
        }
    }

    /**
     * A message of the logged-in user, looked up in all conversations, or null.
     */
    public EMMessage getMessage(String msgId) {
        Map<String, EMConversation> conversations = getAllConversations();
        synchronized (conversations) {
            for (EMConversation conversation : conversations.values()) {
                EMMessage message = conversation.find(msgId);
                if (message != null) {
                    return message;
                }
            }
        }
        return null;
    }

    /**
     * Keeps the message in the logged-in user's conversation with the other party, without
     * sending it.
     */
    public void saveMessage(EMMessage message) {
        conversationOf(client.getCurrentUser(), message.conversationId(), typeOf(message), true).add(message);
    }

    /**
     * Drops the conversation and its messages.
     */
    public boolean deleteConversation(String id, boolean deleteMessages) {
        return getAllConversations().remove(id) != null;
    }

    /**
     * Keeps the message in its conversation at once, INPROGRESS; then, on the main looper, sends
     * it (status SUCCESS, then the message's callback hears onSuccess) and hands a one-to-one
     * message to the receiver. Without a logged-in user, a receiver or the file to send, the
     * status becomes FAIL and the callback hears onError.
     */
    public void sendMessage(final EMMessage message) {
        final String user = client.getCurrentUser();
        if (message.getFrom() == null) {
            message.setFrom(user);
        }
        message.setStatus(EMMessage.Status.INPROGRESS);
        message.setProgress(0);
        conversationOf(user, message.conversationId(), typeOf(message), true).add(message);
        EMClient.post(new Runnable() {
            @Override
            public void run() {
                EMCallBack callback = message.getMessageStatusCallback();
                int error = 0;
                if (user == null || !user.equals(client.getCurrentUser())) {
                    error = EMError.USER_NOT_LOGIN;
                } else if (TextUtils.isEmpty(message.getTo())) {
                    error = EMError.INVALID_USER_NAME;
                } else if (message.getBody() instanceof EMFileMessageBody && !upload(message)) {
                    error = EMError.FILE_NOT_FOUND;
                }
                if (error != 0) {
                    message.setStatus(EMMessage.Status.FAIL);
                    if (callback != null) {
                        callback.onError(error, "Message not sent");
                    }
                    return;
                }
                message.setProgress(100);
                message.setStatus(EMMessage.Status.SUCCESS);
                if (callback != null) {
                    callback.onProgress(100, null);
                    callback.onSuccess();
                }
                if (message.getChatType() == EMMessage.ChatType.Chat && !message.getTo().equals(user)) {
                    deliverMessage(message);
                    message.setDelivered(true);
                }
            }
        });
    }

    /**
     * How another party sends a message here (the chat service's side of this replacement): the
     * message, from message.getFrom() to message.getTo() (build it with EMMessage.create...SendMessage
     * and setFrom), is kept as a received, unread message in the receiver's conversation with the
     * sender, and the message listeners hear of it on the main looper while the receiver is logged
     * in. A file's content comes from the message's local file. Returns the received message.
     */
    public EMMessage deliverMessage(EMMessage message) {
        if (message.getBody() instanceof EMFileMessageBody
                && ((EMFileMessageBody) message.getBody()).getRemoteUrl() == null) {
            upload(message);
        }
        String receiver = message.getTo();
        EMMessage received = EMMessage.createReceiveMessage(message.getType());
        received.setMsgId(message.getMsgId());
        received.setFrom(message.getFrom());
        received.setTo(receiver);
        received.setMsgTime(message.getMsgTime());
        received.setChatType(message.getChatType());
        received.setStatus(EMMessage.Status.SUCCESS);
        message.copyAttributesTo(received);
        received.addBody(receivedBody(message, receiver));
        conversationOf(receiver, received.conversationId(), typeOf(received), true).add(received);
        if (receiver != null && receiver.equals(client.getCurrentUser())) {
            final List<EMMessage> messages = Collections.singletonList(received);
            EMClient.post(new Runnable() {
                @Override
                public void run() {
                    for (EMMessageListener listener : messageListeners) {
                        listener.onMessageReceived(messages);
                    }
                }
            });
        }
        return received;
    }

    /**
     * The receiver's copy of the body: a file body points at the server copy and at a file in the
     * receiver's folders; a picture's thumbnail and a recording are copied there at once.
     */
    private EMMessageBody receivedBody(EMMessage message, String receiver) {
        EMMessageBody body = message.getBody();
        if (!(body instanceof EMFileMessageBody)) {
            return body == null ? null : new EMTextMessageBody(((EMTextMessageBody) body).getMessage());
        }
        EMFileMessageBody sent = (EMFileMessageBody) body;
        File root = new File(PathUtil.getInstance().getRootPath(), receiver == null ? "" : receiver);
        String name = message.getMsgId() + "_" + sent.getFileName();
        EMFileMessageBody copy;
        if (sent instanceof EMImageMessageBody) {
            File image = new File(root, "image");
            EMImageMessageBody imageBody = new EMImageMessageBody(new File(image, name));
            File thumbnail = new File(image, "th_" + name);
            if (sent.getRemoteUrl() != null && copy(new File(sent.getRemoteUrl()), thumbnail)) {
                imageBody.setThumbnailLocalPath(thumbnail.getPath());
            }
            copy = imageBody;
        } else if (sent instanceof EMVoiceMessageBody) {
            copy = new EMVoiceMessageBody(new File(new File(root, "voice"), name), ((EMVoiceMessageBody) sent).getLength());
            if (sent.getRemoteUrl() != null) {
                copy(new File(sent.getRemoteUrl()), new File(copy.getLocalUrl()));
            }
        } else {
            copy = new EMNormalFileMessageBody(new File(new File(root, "file"), name));
        }
        copy.setFileName(sent.getFileName());
        copy.setFileSize(sent.getFileSize());
        copy.setRemoteUrl(sent.getRemoteUrl());
        return copy;
    }

    /**
     * Copies the message's local file into the server folder; false when it is missing.
     */
    private boolean upload(EMMessage message) {
        EMFileMessageBody body = (EMFileMessageBody) message.getBody();
        if (body.getLocalUrl() == null) {
            return false;
        }
        File local = new File(body.getLocalUrl());
        File remote = new File(new File(PathUtil.getInstance().getRootPath(), "server"), message.getMsgId() + "_" + local.getName());
        if (!local.isFile() || !copy(local, remote)) {
            return false;
        }
        body.setRemoteUrl(remote.getPath());
        body.setFileSize(local.length());
        return true;
    }

    /**
     * Copies a file message's server copy to its local path, on the main looper; the message's
     * callback hears onProgress(100) and onSuccess, or onError when there is nothing to copy.
     */
    public void downloadAttachment(final EMMessage message) {
        EMClient.post(new Runnable() {
            @Override
            public void run() {
                EMCallBack callback = message.getMessageStatusCallback();
                boolean done = false;
                if (message.getBody() instanceof EMFileMessageBody) {
                    EMFileMessageBody body = (EMFileMessageBody) message.getBody();
                    done = body.getRemoteUrl() != null && body.getLocalUrl() != null
                            && copy(new File(body.getRemoteUrl()), new File(body.getLocalUrl()));
                }
                if (callback == null) {
                    return;
                }
                if (done) {
                    callback.onProgress(100, null);
                    callback.onSuccess();
                } else {
                    callback.onError(EMError.FILE_NOT_FOUND, "Nothing to download");
                }
            }
        });
    }

    /**
     * Marks a received message read-acknowledged, here and in the sender's copy.
     */
    public void ackMessageRead(String to, String msgId) throws HyphenateException {
        String user = client.getCurrentUser();
        if (user == null) {
            throw new HyphenateException(EMError.USER_NOT_LOGIN, "User is not logged in");
        }
        EMConversation conversation = conversationsOf(user).get(to);
        EMMessage message = conversation == null ? null : conversation.find(msgId);
        if (message != null) {
            message.setAcked(true);
        }
        EMConversation senderConversation = conversationsOf(to).get(user);
        EMMessage sent = senderConversation == null ? null : senderConversation.find(msgId);
        if (sent != null) {
            sent.setAcked(true);
        }
    }

    public void addMessageListener(EMMessageListener listener) {
        if (!messageListeners.contains(listener)) {
            messageListeners.add(listener);
        }
    }

    public void removeMessageListener(EMMessageListener listener) {
        messageListeners.remove(listener);
    }



    private static boolean copy(File from, File to) {
        if (!from.isFile()) {
            return false;
        }
        to.getParentFile().mkdirs();
        try (InputStream in = new FileInputStream(from); OutputStream out = new FileOutputStream(to)) {
            byte[] buffer = new byte[8192];
            int count;
            while ((count = in.read(buffer)) > 0) {
                out.write(buffer, 0, count);
            }
            return true;
        } catch (IOException e) {
            return false;
        }
    }
}
