/*
 * Receives the result of the setEventToken script that WebPageClient runs after a page finishes,
 * and discards it; the script is run only for its effect in the page.
 */
package com.valmevan.app.ui.personalcenter;

import android.webkit.ValueCallback;

/**
 * Isolated anonymous ValueCallback that ignores the result.
 */
class EventTokenCallback implements ValueCallback {
    final WebPageClient client;

    EventTokenCallback(WebPageClient client) {
        this.client = client;
    }

    @Override
    public void onReceiveValue(Object value) {
        ignoreResult((String) value);
    }

    public void ignoreResult(String msg) {
        // Intentionally empty
    }
}
