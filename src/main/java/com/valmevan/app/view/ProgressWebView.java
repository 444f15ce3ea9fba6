package com.valmevan.app.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;

/**
 * A WebView under a thin loading bar. BACK goes back in the page history while there is one
 * (WebViewBackKeyListener); the bar follows the page's progress (ProgressChromeClient).
 */
public class ProgressWebView extends LinearLayout {
    final ProgressBar progressBar;
    final WebView webView;

    public ProgressWebView(Context context) {
        this(context, null);
    }

    public ProgressWebView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
        progressBar = new ProgressBar(context, null, android.R.attr.progressBarStyleHorizontal);
        progressBar.setMax(100);
        addView(progressBar, new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, (int) (3 * getResources().getDisplayMetrics().density)));
        webView = new WebView(context);
        webView.getSettings().setJavaScriptEnabled(true);
        webView.setWebChromeClient(new ProgressChromeClient(this));
        webView.setOnKeyListener(new WebViewBackKeyListener(this));
        addView(webView, new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
    }

    public void loadUrl(String url) {
        webView.loadUrl(url);
    }

    /** Runs a script in the page; its result is logged by JsValueCallback. */
    public void evaluateJavascript(String script) {
        webView.evaluateJavascript(script, new JsValueCallback(this));
    }
}
