/*
 * Shows the header home button of the WebView screen only when the page's showHomeButtonCallBack()
 * yields exactly "1"; an empty result or any other value hides it.
 */
package com.valmevan.app.ui.personalcenter;

import android.text.TextUtils;
import android.view.View;
import android.webkit.ValueCallback;

/**
 * Isolated anonymous callback for showing/hiding home button.
 */
class ShowButtonCallback implements ValueCallback {
    final WebPageClient client;

    ShowButtonCallback(WebPageClient client) {
        this.client = client;
    }

    @Override
    public void onReceiveValue(Object value) {
        String result = (String) value;
        onHomeButtonResult(result);
    }

    public void onHomeButtonResult(String result) {
        // A numeric 1 returned by the script arrives as "1" and shows the button. A JavaScript
        // string arrives quoted, as "\"1\"", and hides it.
        if (TextUtils.isEmpty(result) || (!"1".equals(result))) {
            client.activity.headerIndex.setVisibility(View.GONE);
        } else {
            client.activity.headerIndex.setVisibility(View.VISIBLE);
        }
    }
}
