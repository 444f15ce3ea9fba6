package com.valmevan.app.ui.community;

import android.view.View;

class CommunityListRetryClickListener implements View.OnClickListener {
    final CommunityListCallback host;

    CommunityListRetryClickListener(CommunityListCallback callback) {
        this.host = callback;
    }

    @Override
    public void onClick(View v) {
        // The listener stays on emptyLayout after later outcomes, so it reloads only while
        // pendingRefresh is set.
        if (host.activity.pendingRefresh) {
            host.activity.loadCommunities();
        }
    }
}
