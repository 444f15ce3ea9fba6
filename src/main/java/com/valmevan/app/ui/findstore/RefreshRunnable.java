package com.valmevan.app.ui.findstore;

/**
 * Runs FindShopActivity.onRefresh after a successful location fix.
 */
class RefreshRunnable implements Runnable {
    final ShopLocationCallback outer;

    RefreshRunnable(ShopLocationCallback shopLocationCallback) {
        this.outer = shopLocationCallback;
    }

    @Override
    public void run() {
        this.outer.activity.onRefresh();
    }
}
