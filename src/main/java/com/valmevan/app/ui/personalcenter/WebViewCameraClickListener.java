/*
 * Click listener for WebViewActivity2's popup. It dismisses popupWindow, then calls takePhoto with
 * REQUEST_PHOTO_CAMERA, which keeps this result apart from a gallery pick.
 */
package com.valmevan.app.ui.personalcenter;

import android.view.View;

/**
 * Isolated anonymous listener for popup camera item.
 */
class WebViewCameraClickListener implements View.OnClickListener {
    final WebViewActivity2 activity;

    WebViewCameraClickListener(WebViewActivity2 activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.popupWindow.dismiss();
        activity.takePhoto(WebViewActivity2.REQUEST_PHOTO_CAMERA);
    }
}
