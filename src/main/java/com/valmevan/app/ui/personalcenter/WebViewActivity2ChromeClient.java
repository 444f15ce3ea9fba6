/*
 * Chrome client for WebViewActivity2. It routes the page's file-upload requests to the activity's
 * photo popup and mirrors load progress on the loading bar; JavaScript confirm dialogs keep the
 * default handling.
 */
package com.valmevan.app.ui.personalcenter;

import android.net.Uri;
import android.view.View;
import android.webkit.JsResult;
import android.webkit.ValueCallback;
import android.webkit.WebChromeClient;
import android.webkit.WebView;

/**
 * Chrome client for WebViewActivity2.
 */
class WebViewActivity2ChromeClient extends WebChromeClient {
    final WebViewActivity2 activity;

    WebViewActivity2ChromeClient(WebViewActivity2 activity) {
        this.activity = activity;
    }

    @Override
    public boolean onJsConfirm(WebView webView, String url, String message, JsResult jsResult) {
        return super.onJsConfirm(webView, url, message, jsResult);
    }

    @Override
    public boolean onShowFileChooser(WebView webView, ValueCallback<Uri[]> valueCallback, FileChooserParams fileChooserParams) {
        // The callback is stored so the activity can answer it later. Returning true commits to
        // invoking that stored callback eventually, with null if the user cancels.
        activity.filePathCallback = valueCallback;
        activity.showPhotoPopup(activity.getWindow().getDecorView());
        return true;
    }

    @Override
    public void onProgressChanged(WebView view, int newProgress) {
        super.onProgressChanged(view, newProgress);
        // At 100 the bar is hidden; any lower value shows the bar and sets its progress, e.g. 40
        // shows a bar at 40.
        if (newProgress == 100) {
            activity.loadingBar.setVisibility(View.GONE);
        } else {
            activity.loadingBar.setVisibility(View.VISIBLE);
            activity.loadingBar.setProgress(newProgress);
        }
    }
}
