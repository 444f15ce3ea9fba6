/*
 * Marks the rent fragment for a refresh on any broadcast it receives, whatever its action or
 * extras; the reload itself is not done here.
 */
package com.valmevan.app.ui.main;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

class MainRentHouseRefreshReceiver extends BroadcastReceiver {
    final MainRentHouseFragment fragment;

    MainRentHouseRefreshReceiver(MainRentHouseFragment mainRentHouseFragment) {
        this.fragment = mainRentHouseFragment;
    }

    public void onReceive(Context context, Intent intent) {
        this.fragment.pendingRefresh = true;
    }
}
