/*
 * Runs after a pull-to-refresh and reads older messages from the local Hyphenate store, using the
 * id of the first message in the list as the anchor and PAGE_SIZE as the count. A short or empty
 * page clears loadFromLocal, so later refreshes only show the no-more-messages toast. Every path
 * ends by stopping the refresh spinner.
 */
package com.valmevan.app.ui.chat;

import android.widget.Toast;

import com.valmevan.app.R;
import com.hyphenate.chat.EMMessage;

import java.util.List;

class LoadMoreTask implements Runnable {
    final RefreshListener refreshListener;

    LoadMoreTask(RefreshListener refreshListener) {
        this.refreshListener = refreshListener;
    }

    @Override
    public void run() {
        // Loads only when the list is scrolled to its top row, no load is pending and local
        // history has not yet run out.
        if (refreshListener.fragment.listView.getFirstVisiblePosition() == 0 && !refreshListener.fragment.hasPendingLoad
                && refreshListener.fragment.loadFromLocal) {
            List<EMMessage> messages;
            try {
                messages = refreshListener.fragment.conversation.loadMoreMsgFromDB(refreshListener.fragment.messageList.getMessage(0).getMsgId(),
                        refreshListener.fragment.PAGE_SIZE);
            } catch (Exception e) {
                refreshListener.fragment.swipeRefreshLayout.setRefreshing(false);
                return;
            }
            if (messages.size() > 0) {
                // Passes the index of the last newly loaded message, which sits just above the
                // rows that were already shown.
                refreshListener.fragment.messageList.refreshSelection(messages.size() - 1);
                // A page with fewer rows than PAGE_SIZE means the store has no older messages
                // left.
                if (messages.size() != refreshListener.fragment.PAGE_SIZE) {
                    refreshListener.fragment.loadFromLocal = false;
                }
            } else {
                refreshListener.fragment.loadFromLocal = false;
            }

            refreshListener.fragment.hasPendingLoad = false;
        } else {
            Toast.makeText(refreshListener.fragment.getActivity(), refreshListener.fragment.getResources().getString(R.string.no_more_messages),
                    Toast.LENGTH_SHORT).show();
        }

        refreshListener.fragment.swipeRefreshLayout.setRefreshing(false);
    }
}
