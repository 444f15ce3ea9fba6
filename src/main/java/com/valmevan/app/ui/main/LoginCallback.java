/*
 * Receives the outcome of the chat server login for MessageFragment. On success it loads local
 * groups and conversations, then on the UI thread requests user data and hides the loading view.
 * Progress shows the loading view, and errors are handed to LoginErrorTask on the UI thread.
 */
package com.valmevan.app.ui.main;

import android.os.Looper;

import com.valmevan.app.ui.BaseActivity;
import com.hyphenate.EMCallBack;
import com.hyphenate.chat.EMClient;

class LoginCallback implements EMCallBack {
    final MessageFragment fragment;

    LoginCallback(MessageFragment fragment) {
        this.fragment = fragment;
    }

        @Override
        public void onSuccess() {
            // The callback may run on a thread without a Looper, so one is prepared to keep a
            // Handler created on this thread from throwing.
            if (Looper.myLooper() == null) {
                Looper.prepare();
            }
            // ** manually load all local groups and conversations
            EMClient.getInstance().groupManager().loadAllGroups();
            EMClient.getInstance().chatManager().loadAllConversations();
            // getActivity is null once the fragment is detached, so the success task is posted
            // only while the fragment is attached. refreshOnUiThread below runs either way.
            if (null != fragment.getActivity()) {
                fragment.getActivity().runOnUiThread(new LoginSuccessTask(this));
            }

            fragment.refreshOnUiThread();
        }

        @Override
        public void onProgress(int progress, String status) {
            if (null != fragment.getActivity()) {
                ((BaseActivity) fragment.getActivity()).showLoading();
            }
        }

        @Override
        public void onError(final int code, final String message) {
            if (null != fragment.getActivity()) {
                fragment.getActivity().runOnUiThread(new LoginErrorTask(this, message));

            }
        }

    }
