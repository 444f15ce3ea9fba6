/*
 * Calls onRefresh on the shop list activity; ShopLocationCallback posts it to the UI thread after
 * a successful fix.
 */
package com.valmevan.app.ui.findstore;

class RefreshRunnable implements Runnable {
    final ShopLocationCallback callback;

    RefreshRunnable(ShopLocationCallback callback) {
        this.callback = callback;
    }

    @Override
    public void run() {
        this.callback.activity.onRefresh();
    }
}
