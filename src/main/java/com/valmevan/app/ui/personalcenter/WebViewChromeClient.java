/*
 * Chrome client for WebViewActivity. It hands the page's file-upload requests to the activity's
 * photo dialog after storing the callback, shows load progress on the loading bar, and sets the
 * header title for flag 5 and for flag 320 when specialTitle contains the fixed phrase. Alert and
 * confirm keep the default handling.
 */
package com.valmevan.app.ui.personalcenter;

import android.net.Uri;
import android.text.TextUtils;
import android.view.View;
import android.webkit.JsResult;
import android.webkit.ValueCallback;
import android.webkit.WebChromeClient;
import android.webkit.WebView;

/**
 * Isolated anonymous WebChromeClient for progress, title and file upload.
 */
class WebViewChromeClient extends WebChromeClient {
    final WebViewActivity activity;

    WebViewChromeClient(WebViewActivity activity) {
        this.activity = activity;
    }

    @Override
    public boolean onShowFileChooser(WebView webView, ValueCallback<Uri[]> filePathCallback, WebChromeClient.FileChooserParams fileChooserParams) {
        // The array callback goes to filePathCallbackArray, while the overloads below fill
        // filePathCallback. Which of the two fields holds the pending upload depends on which
        // entry point the WebView called.
        activity.filePathCallbackArray = filePathCallback;
        activity.showPhotoDialog();
        return true;
    }

    public void openFileChooser(ValueCallback<Uri> filePathCallback) {
        activity.filePathCallback = filePathCallback;
        activity.showPhotoDialog();
    }

    public void openFileChooser(ValueCallback filePathCallback, String acceptType) {
        activity.filePathCallback = filePathCallback;
        activity.showPhotoDialog();
    }

    public void openFileChooser(ValueCallback<Uri> filePathCallback, String acceptType, final String capture) {
        activity.filePathCallback = filePathCallback;
        activity.showPhotoDialog();
    }

    @Override
    public boolean onJsAlert(WebView webView, String url, String message, final JsResult result) {
        return super.onJsAlert(webView, url, message, result);
    }

    @Override
    public boolean onJsConfirm(WebView webView, String url, String message, final JsResult result) {
        return super.onJsConfirm(webView, url, message, result);
    }

    @Override
    public void onProgressChanged(WebView webView, int newProgress) {
        if ((newProgress) == 100) {
            activity.loadingBar.setVisibility(View.GONE);
        } else {
            activity.loadingBar.setVisibility(View.VISIBLE);
            activity.loadingBar.setProgress(newProgress);
        }
        // For flag 320 with the phrase in specialTitle, the header title is hidden while a
        // followed page loads and shown again at 100. On the first page, with no back history, it
        // stays visible.
        if ((activity.flag == 320) && activity.specialTitle.contains("假一赔百")) {
            if (activity.webView.canGoBack()) {
                if ((newProgress) == 100) {
                    activity.headerTitle.setVisibility(View.VISIBLE);
                } else {
                    activity.headerTitle.setVisibility(View.INVISIBLE);
                }
            } else {
                activity.headerTitle.setVisibility(View.VISIBLE);
            }
        }
    }

    @Override
    public void onReceivedTitle(WebView webView, String s) {
        // For flag 5 a non-empty page title also replaces activity.title, so the fallbacks
        // elsewhere reuse it; an empty one restores the stored title.
        if ((activity.flag == 5)) {
            if (!TextUtils.isEmpty(s)) {
                activity.title = s;
                activity.headerTitle.setText(s);
            } else {
                activity.headerTitle.setText(activity.title);
            }
        }
        if (activity.flag == 320 && activity.specialTitle.contains("假一赔百")) {
            if (activity.webView.canGoBack()) {
                if (!TextUtils.isEmpty(s)) {
                    activity.title = s;
                    activity.headerTitle.setText(s);
                } else {
                    activity.headerTitle.setText(activity.title);
                }
            } else {
                // On the first page under flag 320 with the phrase, the header shows specialTitle
                // and title is overwritten with it, whatever title the page reports.
                activity.title = activity.specialTitle;
                activity.headerTitle.setText(activity.specialTitle);
            }
        }
        super.onReceivedTitle(webView, s);
    }
}
