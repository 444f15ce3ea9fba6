package com.valmevan.app.ui.houselist;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

/**
 * On any broadcast, calls fetchRemoteData with the fragment's current houseType. The intent is not
 * read.
 */
class SmartCardRefreshReceiver extends BroadcastReceiver {
    final SmartCardHistoryListFragment fragment;

    SmartCardRefreshReceiver(SmartCardHistoryListFragment fragment) {
        this.fragment = fragment;
    }

    public void onReceive(Context context, Intent intent) {
        this.fragment.fetchRemoteData(this.fragment.houseType);
    }
}
