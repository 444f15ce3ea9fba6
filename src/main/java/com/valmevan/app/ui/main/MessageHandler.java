/*
 * Dispatches MessageFragment's status messages on the handler's Looper. what 0 shows a network
 * error using the text in obj, and 1 shows the empty state. MSG_REFRESH and 1000 both refresh and
 * request user data once handleConnectionError returns true. MSG_REFRESH also clears the
 * conversations and refreshes the list view, while 1000 keeps them.
 */
package com.valmevan.app.ui.main;

import android.os.Handler;
import android.os.Message;
import android.util.Log;

import com.valmevan.app.UserManager;

class MessageHandler extends Handler {
    final MessageFragment fragment;

    MessageHandler(MessageFragment fragment) {
        this.fragment = fragment;
    }

        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case 0:
                    Log.d("wh", "onConnectionDisconnected");
                    // For case 0, obj must be a String or null, otherwise the cast throws
                    // ClassCastException.
                    String msgError = (String) msg.obj;
                    fragment.showNetworkError(msgError);
                    break;
                case 1:
                    fragment.showEmptyState();
                    break;
                // MSG_REFRESH is a compile-time constant distinct from 0, 1 and 1000, because
                // duplicate case labels would not compile.
                case MessageFragment.MSG_REFRESH:
                    Log.d("wh","MSG_REFRESH");
                    boolean result = fragment.handleConnectionError(UserManager.ERROR_CODE);
                    if (result) {
                        // Clearing the conversations before refreshOnUiThread makes the reload
                        // start from an empty list rather than merge with old items.
                        fragment.conversations.clear();
                        fragment.refreshOnUiThread();
                        fragment.requestUserData();
                        fragment.conversationList.refresh();
                    }
                    break;
                case 1000:
                    Log.d("wh", "tag_flag");
                    boolean result2 = fragment.handleConnectionError(UserManager.ERROR_CODE);
                    if (result2) {
                        fragment.refreshOnUiThread();
                        fragment.requestUserData();
                    }
                    break;
                default:
                    break;
            }
        }
    }
