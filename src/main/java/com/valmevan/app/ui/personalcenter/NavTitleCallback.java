/*
 * Parses the share and title info returned by the page's jsCallBack() and updates the WebView
 * screen's header from it. A usable result is unescaped, unwrapped and parsed into WebPageInfo,
 * which is stored in the activity's shareInfo; the header title and the right icon are then set
 * from it. An empty result, a "null" or "NULL" result, or one that cannot be parsed falls back to
 * the activity's own title and hides the right icon.
 */
package com.valmevan.app.ui.personalcenter;

import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.webkit.ValueCallback;

import com.valmevan.app.push.payload.WebPageInfo;
import com.google.gson.Gson;

/**
 * Isolated anonymous callback for nav title / share info handling.
 */
class NavTitleCallback implements ValueCallback {
    final WebPageClient client;

    NavTitleCallback(WebPageClient client) {
        this.client = client;
    }

    @Override
    public void onReceiveValue(Object value) {
        String result = (String) value;
        onTitleResult(result);
    }

    public void onTitleResult(String result) {
        if (!TextUtils.isEmpty(result) && !"null".equals(result) && !"NULL".equals(result)) {
            try {
                // The result arrives as a JSON string literal, e.g. "{\"title\":\"A\"}". Removing
                // the backslashes and then the first and last characters leaves {"title":"A"} for
                // Gson.
                result = result.replaceAll("\\\\", "");
                result = result.trim();
                String fstr = result.substring(1, result.length() - 1);
                Log.d("wh", "fstr==" + fstr);
                Gson gson = new Gson();
                client.activity.shareInfo = gson.fromJson(fstr, WebPageInfo.class);
            } catch (Exception e) {
                client.activity.headerTitle.setText(client.activity.title);
                client.activity.headerRightIcon.setVisibility(View.GONE);
                return;
            }
            if (client.activity.shareInfo == null) {
                client.activity.headerRightIcon.setVisibility(View.GONE);
                client.activity.headerTitle.setText(client.activity.title);
            } else {
                // For flag values 272, 288 and 320 the activity's title is kept even when
                // shareInfo carries a title of its own.
                if ((client.activity.flag == 272)
                        || (client.activity.flag == 288)
                        || (client.activity.flag == 320)) {
                    client.activity.headerTitle.setText(client.activity.title);
                }
                else {
                    if (TextUtils.isEmpty(client.activity.shareInfo.getTitle())) {
                        client.activity.headerTitle.setText(client.activity.title);
                    } else {
                        client.activity.headerTitle.setText(client.activity.shareInfo.getTitle());
                    }
                }
                // The right icon is shown whenever shareInfo parsed to a non-null object,
                // whichever title was chosen.
                client.activity.headerRightIcon.setVisibility(View.VISIBLE);
            }
        } else {
            client.activity.headerTitle.setText(client.activity.title);
            client.activity.headerRightIcon.setVisibility(View.GONE);
        }
    }
}
