/*
 * Sets the WebView screen's header title from the page's document.title, but only when the
 * activity has no title of its own; a non-empty activity title always wins.
 */
package com.valmevan.app.ui.personalcenter;

import android.text.TextUtils;
import android.webkit.ValueCallback;

/**
 * Isolated anonymous callback for document title evaluation.
 */
class DocumentTitleCallback implements ValueCallback {
    final WebPageClient client;

    DocumentTitleCallback(WebPageClient client) {
        this.client = client;
    }

    @Override
    public void onReceiveValue(Object value) {
        String result = (String) value;
        onDocumentTitleResult(result);
    }

    public void onDocumentTitleResult(String result) {
        if (TextUtils.isEmpty(client.activity.title)) {
            // evaluateJavascript hands back the value JSON-quoted, e.g. "\"Home\"", so the quotes
            // are stripped and the result trimmed to give Home.
            result = result.replace("\"", "");
            result = result.trim();
            client.activity.headerTitle.setText(result);
        } else {
            client.activity.headerTitle.setText(client.activity.title);
        }
    }
}
