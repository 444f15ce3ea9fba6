/*
 * Pull-to-refresh schedules a LoadMoreTask 600 ms later on a Handler bound to the calling thread's
 * looper.
 */
package com.valmevan.app.ui.chat;

import android.os.Handler;
import android.support.v4.widget.SwipeRefreshLayout;

class RefreshListener implements SwipeRefreshLayout.OnRefreshListener {
    final ChatListFragment fragment;

    RefreshListener(ChatListFragment chatListFragment) {
        fragment = chatListFragment;
    }

    @Override
    public void onRefresh() {
        new Handler().postDelayed(new LoadMoreTask(this), 600);
    }
}
