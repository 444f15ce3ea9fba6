/*
 * Broadcast receiver that passes every received Intent, unchanged, to the IntentCallback given at
 * construction. The stored activity reference is not used by onReceive.
 */
package com.valmevan.app.ui;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

/**
 * 页面内部广播接收器：接收到广播后回调给调用方处理
 */
class BaseReceiver extends BroadcastReceiver {

    final BaseActivity activity;
    final BaseActivity.IntentCallback listener;

    BaseReceiver(BaseActivity activity, BaseActivity.IntentCallback listener) {
        this.activity = activity;
        this.listener = listener;
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        listener.onIntentResult(intent);
    }
}
