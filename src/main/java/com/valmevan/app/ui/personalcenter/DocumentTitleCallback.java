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
    public void onReceiveValue(Object o) {
        String result = (String) o;
        onDocumentTitleResult(result);
    }

    public void onDocumentTitleResult(String str) {
        if (TextUtils.isEmpty(client.activity.title)) {
            str = str.replace("\"", "");
            str = str.trim();
            client.activity.headerTitle.setText(str);
        } else {
            client.activity.headerTitle.setText(client.activity.title);
        }
    }
}
