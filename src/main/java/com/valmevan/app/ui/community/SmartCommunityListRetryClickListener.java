/*
 * Retry listener that SmartCommunityListCallback attaches to the empty layout after a network
 * error. A tap reloads the saved-condition list only while the activity's pendingRefresh flag is
 * still set.
 */
package com.valmevan.app.ui.community;

import android.view.View;

class SmartCommunityListRetryClickListener implements View.OnClickListener {
    final SmartCommunityListCallback host;

    SmartCommunityListRetryClickListener(SmartCommunityListCallback callback) {
        this.host = callback;
    }

    @Override
    public void onClick(View v) {
        if (host.activity.pendingRefresh) {
            // Uses the secondHandHistory current at click time.
            host.activity.loadBySelectedHouse(host.activity.secondHandHistory);
        }
    }
}
