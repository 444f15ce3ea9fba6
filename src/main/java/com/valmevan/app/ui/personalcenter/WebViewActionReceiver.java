/*
 * A broadcast receiver bound to a WebViewActivity; on each broadcast it reads the intent's action
 * and takes no further step.
 */
package com.valmevan.app.ui.personalcenter;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

/**
 * Isolated anonymous BroadcastReceiver for webview actions.
 */
class WebViewActionReceiver extends BroadcastReceiver {
    final WebViewActivity activity;

    WebViewActionReceiver(WebViewActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        intent.getAction();
    }
}
