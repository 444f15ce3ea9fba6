/*
 * Receives a broadcast and only marks the given buy-house fragment as needing a refresh by setting
 * its pendingRefresh flag, ignoring the intent's contents.
 */
package com.valmevan.app.ui.main;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

class BuyHouseRefreshReceiver extends BroadcastReceiver {
    final MainBuyHouseFragment fragment;

    BuyHouseRefreshReceiver(MainBuyHouseFragment mainBuyHouseFragment) {
        this.fragment = mainBuyHouseFragment;
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        fragment.pendingRefresh = true;
    }
}
