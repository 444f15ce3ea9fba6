package com.valmevan.app.ui.personalcenter;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Bitmap;
import android.view.View;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.valmevan.app.utils.AppUtils;

/**
 * WebViewClient for WebViewActivity2.
 */
class WebViewActivity2Client extends WebViewClient {
    final WebViewActivity2 activity;

    WebViewActivity2Client(WebViewActivity2 activity) {
        this.activity = activity;
    }

    @Override
    public boolean shouldOverrideUrlLoading(WebView webView, String s) {
        return super.shouldOverrideUrlLoading(webView, s);
    }

    @Override
    public void onPageStarted(WebView webView, String s, Bitmap bitmap) {
        if (!s.contains("EliteWebChat")) {
            activity.finish();
        }
        if (AppUtils.isNetworkConnected((Context) activity)) {
            activity.noDataLayout.setVisibility(View.GONE);
        } else {
            activity.noDataLayout.setVisibility(View.VISIBLE);
        }
        super.onPageStarted(webView, s, bitmap);
    }

    @Override
    @SuppressLint("NewApi")
    public void onPageFinished(WebView webView, String s) {
        super.onPageFinished(webView, s);
    }

    @Override
    public void onLoadResource(WebView webView, String s) {
        super.onLoadResource(webView, s);
    }

    @Override
    public void onReceivedError(WebView webView, int errorCode,
                                String description, String failingUrl) {
        super.onReceivedError(webView, errorCode, description, failingUrl);
    }
}
