/*
 * Calls the fragment's loadLocalDataAsync on every broadcast it receives, ignoring the intent.
 */
package com.valmevan.app.ui.houselist;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

class SmartCardReloadReceiver extends BroadcastReceiver {
    final SmartCardHistoryListFragment fragment;

    SmartCardReloadReceiver(SmartCardHistoryListFragment fragment) {
        this.fragment = fragment;
    }

    public void onReceive(Context context, Intent intent) {
        this.fragment.loadLocalDataAsync();
    }
}
