/*
 * Takes the URL returned for a chosen online-service topic, closes the content dialog and opens
 * WebViewActivity2 with that URL and the title given at construction. Errors always toast the
 * server message, while an empty result toasts only when a message is present.
 */
package com.valmevan.app.ui.main;

import android.os.Bundle;
import android.text.TextUtils;

import com.valmevan.app.net.NetCallbacks;
import com.valmevan.app.ui.personalcenter.WebViewActivity2;
import com.valmevan.app.utils.AppUtils;

class WebPageCallback extends NetCallbacks.NetCallback {
    final MineFragment fragment;
    final String title;

    WebPageCallback(MineFragment fragment, String title) {
        this.fragment = fragment;
        this.title = title;
    }

    @Override
    public void getData(Object result, boolean fromCache) {
        openWebPage((String) result, fromCache);
    }

    public void openWebPage(String result, boolean fromCache) {
        fragment.onlineServiceContentDialog.dismiss();
        Bundle bundle = new Bundle();
        bundle.putString("url", result);
        bundle.putString("title", title);
        fragment.startPageForResultWithBundle(WebViewActivity2.class, -1, bundle);
    }

    @Override
    public void onError(int result, String isEmpty) {
        super.onError(result, isEmpty);
        AppUtils.showToast(isEmpty);
    }

    @Override
    public void noData(int result, String isEmpty) {
        super.noData(result, isEmpty);
        // Unlike onError, an empty message is not toasted here.
        if (!TextUtils.isEmpty(isEmpty)) {
            AppUtils.showToast(isEmpty);
        }
    }
}
