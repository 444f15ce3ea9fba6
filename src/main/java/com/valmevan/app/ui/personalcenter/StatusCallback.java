/*
 * Reads the page's isBackToIndex() result, parses it into StatusInfo and stores its status,
 * converted to a string, in the activity's backToIndex field. An empty result leaves the field
 * unchanged. A parse failure is logged and also leaves it unchanged.
 */
package com.valmevan.app.ui.personalcenter;

import android.text.TextUtils;
import android.util.Log;
import android.webkit.ValueCallback;

import com.valmevan.app.push.payload.StatusInfo;
import com.google.gson.Gson;

/**
 * Isolated anonymous callback for back-to-index status.
 */
class StatusCallback implements ValueCallback {
    final WebPageClient client;

    StatusCallback(WebPageClient client) {
        this.client = client;
    }

    @Override
    public void onReceiveValue(Object value) {
        String result = (String) value;
        onBackToIndexResult(result);
    }

    public void onBackToIndexResult(String result) {
        if (TextUtils.isEmpty(result)) {
            // do nothing
        } else {
            try {
                // This is the same unwrapping as for the share info: backslashes and the outer
                // quote characters are removed, which turns an escaped, quoted JSON literal into
                // plain JSON.
                result = result.replaceAll("\\\\", "");
                result = result.trim();
                String fstr = result.substring(1, result.length() - 1);
                Gson gson = new Gson();
                StatusInfo statusInfo = gson.fromJson(fstr, StatusInfo.class);
                // If Gson returns null, for example for an empty fstr, getStatus throws; the catch
                // below logs it and backToIndex keeps its old value.
                client.activity.backToIndex = String.valueOf(statusInfo.getStatus());
                Log.d("wh", statusInfo.toString());
            } catch (Exception e) {
                Log.e("wh", "onBackToIndexResult: unable to parse status result", e);
            }
        }
    }
}
