package com.valmevan.app.ui.personalcenter;

import android.webkit.ValueCallback;

/**
 * Isolated anonymous ValueCallback for webview.evaluateJavascript().
 */
class EmptyValueCallback implements ValueCallback {
    final WebViewActivity activity;

    EmptyValueCallback(WebViewActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onReceiveValue(Object value) {
        ignoreResult((String) value);
    }

    public void ignoreResult(String msg) {
        // Intentionally empty -- the JS callback result is not used
    }
}
