/*
 * Retry button handler that logs into the chat server again with the fragment's current user
 * session.
 */
package com.valmevan.app.ui.main;

import android.view.View;

class MessageRetryClickListener implements View.OnClickListener {
    final MessageFragment fragment;

    MessageRetryClickListener(MessageFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        fragment.loginChat(fragment.getUserSession());
    }

}
