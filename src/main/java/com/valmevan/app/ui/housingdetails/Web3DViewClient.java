/*
 * WebViewClient for the 3D viewing page. After each page finishes loading, it defines JavaScript
 * callback functions that forward to methods of the object the page reaches as window.android. It
 * also turns tel: links into a phone dial instead of loading them.
 */
package com.valmevan.app.ui.housingdetails;

import android.annotation.SuppressLint;
import android.graphics.Bitmap;
import android.net.http.SslError;
import android.webkit.SslErrorHandler;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.valmevan.app.utils.AppUtils;

class Web3DViewClient extends WebViewClient {
    private final SeeHouse3DActivity activity;

    Web3DViewClient(SeeHouse3DActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onReceivedSslError(WebView view, SslErrorHandler handler, SslError error) {
        super.onReceivedSslError(view, handler, error);
    }

    @Override
    public void onPageStarted(WebView view, String url, Bitmap favicon) {
        super.onPageStarted(view, url, favicon);
    }

    @SuppressLint("NewApi")
    @Override
    public void onPageFinished(WebView view, String url) {
        super.onPageFinished(view, url);

        // These run after every finished load, so a reloaded page gets the functions again; each
        // function only calls the matching window.android method.
        view.loadUrl("javascript:function goBackActionCallBack(){window.android.goBack();}");
        view.loadUrl("javascript:function shareActionCallBack(){window.android.share();}");
        view.loadUrl("javascript:function launchChatActionCallBack(name,phoneNumber,ID,headUrl,cityId){window.android.contactBroker(name,phoneNumber,ID,headUrl,cityId);}");
        view.loadUrl("javascript:function startVR(){window.android.keepScreenOn();}");
        view.loadUrl("javascript:function endVR(){window.android.releaseScreenOn();}");
    }

    @Override
    public boolean shouldOverrideUrlLoading(WebView view, String url) {
        if (url.startsWith("tel:")) {
            // Everything after the last colon is taken as the number, so tel:12345 dials 12345.
            int index = url.lastIndexOf(":") + 1;
            String phoneNum = url.substring(index);
            AppUtils.dialPhone(activity, phoneNum);
            // Returning true stops the WebView from loading the tel: URL itself.
            return true;
        }

        return super.shouldOverrideUrlLoading(view, url);
    }
}
