package com.valmevan.app.ui.community;

import android.view.View;

class NextPageRetryClickListener implements View.OnClickListener {
    final NextPageCallback host;

    NextPageRetryClickListener(NextPageCallback callback) {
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
