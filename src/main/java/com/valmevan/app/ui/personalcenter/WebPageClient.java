/*
 * Drives the page lifecycle of WebViewActivity's WebView. When a page starts it shows or hides the
 * no-network layout and defines the coupon bridge function. When a page finishes it defines the
 * wrapper functions, sends the event token, queries the page through the callback classes, and
 * adjusts the history and close button by flag. Tel links are dialled natively, and any SSL error
 * cancels the load.
 */
package com.valmevan.app.ui.personalcenter;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Bitmap;
import android.net.http.SslError;
import android.util.Log;
import android.view.View;
import android.webkit.SslErrorHandler;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.valmevan.app.utils.AppUtils;
import com.valmevan.app.utils.Constants;

/**
 * Isolated anonymous WebViewClient for page load lifecycle and SSL handling.
 */
class WebPageClient extends WebViewClient {
    final WebViewActivity activity;

    WebPageClient(WebViewActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onReceivedSslError(WebView webView, SslErrorHandler sslErrorHandler, SslError sslError) {
        // The load is cancelled whenever the certificate fails validation; nothing is shown to the
        // user here.
        sslErrorHandler.cancel();
    }

    @Override
    public boolean shouldOverrideUrlLoading(WebView webView, String url) {
        Log.i("用户单击超连接", url);
        if (url.startsWith("tel:")) {
            // The number is the text after the last colon, e.g. tel:12345 gives 12345. Returning
            // true keeps the WebView from loading the tel: URL itself.
            String phone = url.substring(url.lastIndexOf(":") + 1);
            AppUtils.dialPhone(activity, phone);
            return true;
        } else {
            return super.shouldOverrideUrlLoading(webView, url);
        }
    }

    @Override
    public void onPageStarted(WebView webView, String s, Bitmap bitmap) {
        if (AppUtils.isNetworkConnected((Context) activity)) {
            activity.noDataLayout.setVisibility(View.GONE);
        } else {
            activity.noDataLayout.setVisibility(View.VISIBLE);
        }
        webView.loadUrl("javascript:function hasNewCoupon(flag){window.android.onCouponResult(flag);}");
    }

    @Override
    @SuppressLint("NewApi")
    public void onPageFinished(WebView webView, String s) {
        // Each javascript: load defines a global function in the current page whose body only
        // forwards its arguments to the matching method of the window.android bridge object.
        webView.loadUrl("javascript:function launchNativeLogin(){window.android.openLogin();}");
        webView.loadUrl("javascript:function goBackActionCallBack(){window.android.onGoBack();}");
        webView.loadUrl("javascript:function shareActionCallBack(str){window.android.onShare(str);}");
        webView.loadUrl("javascript:function communityDetailCallBack(id,name){window.android.openCommunity(id,name);}");
        webView.loadUrl("javascript:function brokerDetailCallBack(id){window.android.openAgentDetail(id);}");
        webView.loadUrl("javascript:function launchSecondList(){window.android.openHouseList();}");
        webView.loadUrl("javascript:function launchRentList(s){window.android.openRentHouseList(s);}");
        webView.loadUrl("javascript:function launchChatActionCallBack(name,phone,id,imgurl){window.android.openChat(name,phone,id,imgurl);}");
        webView.loadUrl("javascript:function launchBindAction(){window.android.openChangePhone();}");
        webView.loadUrl("javascript:function launchCreateSmartCardsAction(){window.android.openHouseCondition();}");
        webView.loadUrl("javascript:function launchNativeActiveLogin(){window.android.openLoginForResult();}");
        webView.loadUrl("javascript:function toChooseHouse(){window.android.openHouseListAgain();}");
        webView.loadUrl("javascript:function toCouponList(){window.android.openCouponsOrLogin();}");
        // setEventToken is skipped while created is true. Because created is cleared
        // unconditionally just below, every later finished page sends the token and the success
        // code.
        if (!activity.created) {
            String eventParam = "setEventToken('" + activity.getCurrentUser().getToken() + "','" + Constants.SUCCESS_CODE + "')";
            activity.webView.evaluateJavascript(eventParam, new EventTokenCallback(this));
        }
        activity.created = false;
        // These five scripts complete asynchronously, and each result goes to its own callback
        // class. NavTitleCallback and DocumentTitleCallback both set the header title, so
        // whichever result arrives later decides the visible title.
        activity.webView.evaluateJavascript("jsGetNewCoupon()", new NewCouponCallback(this));
        activity.webView.evaluateJavascript("jsCallBack()", new NavTitleCallback(this));
        activity.webView.evaluateJavascript("showHomeButtonCallBack()", new ShowButtonCallback(this));
        activity.webView.evaluateJavascript("isBackToIndex()", new StatusCallback(this));
        activity.webView.evaluateJavascript("document.title", new DocumentTitleCallback(this));
        // For flag 304 with reloadOnReturn set, the back history is cleared once and the flag
        // reset, leaving the current page as the only entry.
        if (304 == activity.flag && activity.reloadOnReturn) {
            activity.webView.clearHistory();
            activity.reloadOnReturn = false;
        }
        // The close button is shown for flag 304 when back navigation is possible. For flags 288
        // and 272 it is left untouched, and every other case, including flag 304 with no history,
        // hides it.
        if (activity.webView.canGoBack() && activity.flag == 304) {
            activity.headerClose.setVisibility(View.VISIBLE);
        } else if (activity.flag != 288 && activity.flag != 272) {
            activity.headerClose.setVisibility(View.GONE);
        }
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
