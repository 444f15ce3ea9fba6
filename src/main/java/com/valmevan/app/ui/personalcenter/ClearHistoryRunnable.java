package com.valmevan.app.ui.personalcenter;

/**
 * Standalone Runnable that clears the WebView back-forward list.
 */
class ClearHistoryRunnable implements Runnable {
    final WebViewActivity activity;

    ClearHistoryRunnable(WebViewActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        activity.webView.clearHistory();
    }
}
