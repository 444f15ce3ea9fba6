/*
 * Receives the result of the h5LoginApp script that TokenHandler runs, and writes it to the debug
 * log under tag "wh", prefixed with value==.
 */
package com.valmevan.app.ui.personalcenter;

import android.util.Log;
import android.webkit.ValueCallback;

/**
 * Isolated anonymous ValueCallback that logs the evaluated result.
 */
class LogValueCallback implements ValueCallback {
    final TokenHandler handler;

    LogValueCallback(TokenHandler handler) {
        this.handler = handler;
    }

    @Override
    public void onReceiveValue(Object value) {
        String msg = (String) value;
        logResult(msg);
    }

    public void logResult(String msg) {
        Log.d("wh", "value==" + msg);
    }
}
