/*
 * WebView client for WebViewActivity2. It closes the activity as soon as a page starts whose URL
 * lacks a fixed marker string, and otherwise shows or hides the no-network layout. The remaining
 * overrides keep the default behaviour.
 */
package com.valmevan.app.ui.personalcenter;

import android.annotation.SuppressLint;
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
    public boolean shouldOverrideUrlLoading(WebView webView, String url) {
        return super.shouldOverrideUrlLoading(webView, url);
    }

    @Override
    public void onPageStarted(WebView webView, String url, Bitmap bitmap) {
        if (!url.contains("EliteWebChat")) {
            // finish() only schedules closing, so the network check and the super call below still
            // run for the page that triggered it.
            activity.finish();
        }
        // The layout reflects connectivity at the moment loading starts, not whether the page
        // itself loads.
        if (AppUtils.isNetworkConnected(activity)) {
            activity.noDataLayout.setVisibility(View.GONE);
        } else {
            activity.noDataLayout.setVisibility(View.VISIBLE);
        }
        super.onPageStarted(webView, url, bitmap);
    }

    @Override
    @SuppressLint("NewApi")
    public void onPageFinished(WebView webView, String url) {
        super.onPageFinished(webView, url);
    }

    @Override
    public void onLoadResource(WebView webView, String url) {
        super.onLoadResource(webView, url);
    }

    @Override
    public void onReceivedError(WebView webView, int errorCode,
                                String description, String failingUrl) {
        super.onReceivedError(webView, errorCode, description, failingUrl);
    }
}
