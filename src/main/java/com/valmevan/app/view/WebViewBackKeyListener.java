/*
 * Maps the back key to in-page history: on key down, if the inner WebView can go back, it
 * navigates back and consumes the key.
 */
package com.valmevan.app.view;

import android.view.KeyEvent;
import android.view.View;

class WebViewBackKeyListener implements View.OnKeyListener {
    final ProgressWebView webView;

    WebViewBackKeyListener(ProgressWebView webView) {
        this.webView = webView;
    }

    @Override
    public boolean onKey(View v, int keyCode, KeyEvent event) {
        boolean flag = false;
        // When there is no history the key is not consumed, so normal back handling, such as
        // closing the screen, proceeds.
        if (event.getAction() == KeyEvent.ACTION_DOWN && keyCode == KeyEvent.KEYCODE_BACK && webView.webView.canGoBack()) {
            webView.webView.goBack();
            flag = true;
        }

        return flag;
    }
}
