/*
 * A Handler that, on a MSG_RELOAD message, reads the current user's token and passes it to the
 * page by running h5LoginApp('token') in the activity's WebView. The script result is logged
 * through LogValueCallback, and other message codes are ignored.
 */
package com.valmevan.app.ui.personalcenter;

import android.os.Handler;
import android.os.Message;

import com.valmevan.app.model.phone.UserInfo;

/**
 * Isolated anonymous Handler for sending user token to page.
 */
class TokenHandler extends Handler {
    final WebViewActivity activity;

    TokenHandler(WebViewActivity activity) {
        this.activity = activity;
    }

    @Override
    public void handleMessage(Message msg) {
        switch (msg.what) {
            case WebViewActivity.MSG_RELOAD:
                String token = UserInfo.getUserInfo().getToken();
                String tempToken = "\"" + token + "\"";
                activity.webView.evaluateJavascript("h5LoginApp('" + token + "')", new LogValueCallback(this));
                break;
        }
    }
}
