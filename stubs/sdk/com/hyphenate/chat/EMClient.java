// Replacement for the chat SDK (com.hyphenate), which can't be had here: a small in-memory chat service.
package com.hyphenate.chat;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;

import com.hyphenate.EMCallBack;
import com.hyphenate.EMConnectionListener;
import com.hyphenate.EMError;
import com.hyphenate.util.PathUtil;

import java.io.File;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * The chat service, held in this process: accounts, the logged-in user and (in the chat manager)
 * each user's conversations. An account is made at its first login and then needs the same
 * password. Results reach the callbacks on the main looper.
 */
public class EMClient {
    private static final EMClient instance = new EMClient();

    private final EMChatManager chatManager = new EMChatManager(this);
    private final EMGroupManager groupManager = new EMGroupManager();
    private final EMChatRoomManager chatRoomManager = new EMChatRoomManager(this);
    private final Map<String, String> passwords = new HashMap<>();
    private final List<EMConnectionListener> connectionListeners = new CopyOnWriteArrayList<>();
    private volatile String currentUser;

    public static EMClient getInstance() {
        return instance;
    }

    /**
     * Keeps the chat files (pictures, voice, files) under the app's files dir instead of the temp
     * dir.
     */
    public void init(Context context) {
        PathUtil.getInstance().initDirs(new File(context.getFilesDir(), "hyphenate"));
    }

    public void login(final String username, final String password, final EMCallBack callback) {
        post(new Runnable() {
            @Override
            public void run() {
                int error = 0;
                String reason = null;
                synchronized (passwords) {
                    if (currentUser != null) {
                        error = EMError.USER_ALREADY_LOGIN;
                        reason = "User is already logged in: " + currentUser;
                    } else if (TextUtils.isEmpty(username)) {
                        error = EMError.INVALID_USER_NAME;
                        reason = "No user name";
                    } else if (TextUtils.isEmpty(password)) {
                        error = EMError.INVALID_PASSWORD;
                        reason = "No password";
                    } else if (passwords.containsKey(username) && !passwords.get(username).equals(password)) {
                        error = EMError.USER_AUTHENTICATION_FAILED;
                        reason = "Wrong user name or password";
                    } else {
                        passwords.put(username, password);
                        chatManager.unloadConversations(username);
                        currentUser = username;
                    }
                }
                if (error != 0) {
                    if (callback != null) {
                        callback.onError(error, reason);
                    }
                    return;
                }
                if (callback != null) {
                    callback.onSuccess();
                }
                for (EMConnectionListener listener : connectionListeners) {
                    listener.onConnected();
                }
            }
        });
    }

    /**
     * Logs the user out at once; the conversations stay kept for the next login.
     */
    public int logout(boolean unbindToken) {
        currentUser = null;
        return 0;
    }

    public void logout(boolean unbindToken, final EMCallBack callback) {
        logout(unbindToken);
        post(new Runnable() {
            @Override
            public void run() {
                if (callback != null) {
                    callback.onSuccess();
                }
            }
        });
    }

    public boolean isLoggedInBefore() {
        return currentUser != null;
    }

    public boolean isConnected() {
        return currentUser != null;
    }

    /**
     * The logged-in user's name, or null.
     */
    public String getCurrentUser() {
        return currentUser;
    }

    public EMChatManager chatManager() {
        return chatManager;
    }

    public EMGroupManager groupManager() {
        return groupManager;
    }

    public EMChatRoomManager chatroomManager() {
        return chatRoomManager;
    }

    public void addConnectionListener(EMConnectionListener listener) {
        if (!connectionListeners.contains(listener)) {
            connectionListeners.add(listener);
        }
    }


    /**
     * Runs the work on the main looper, after the caller's current work.
     */
    static void post(Runnable work) {
        new Handler(Looper.getMainLooper()).post(work);
    }
}
