/*
 * Click listener for WebViewActivity2's popup. It dismisses popupWindow, then calls pickImage with
 * REQUEST_PHOTO_LOCAL, which keeps this result apart from a camera capture.
 */
package com.valmevan.app.ui.personalcenter;

import android.view.View;

/**
 * Isolated anonymous listener for popup gallery item.
 */
class WebViewGalleryClickListener implements View.OnClickListener {
    final WebViewActivity2 activity;

    WebViewGalleryClickListener(WebViewActivity2 activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.popupWindow.dismiss();
        activity.pickImage(WebViewActivity2.REQUEST_PHOTO_LOCAL);
    }
}
