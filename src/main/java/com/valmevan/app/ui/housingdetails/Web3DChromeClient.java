/*
 * Drives the 3D viewing screen's progress bar from the WebView's load progress. The bar is hidden
 * once progress reaches 100 and otherwise shown with the current value.
 */
package com.valmevan.app.ui.housingdetails;

import android.view.View;
import android.webkit.WebChromeClient;
import android.webkit.WebView;

class Web3DChromeClient extends WebChromeClient {
    private final SeeHouse3DActivity activity;

    Web3DChromeClient(SeeHouse3DActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onProgressChanged(WebView view, int newProgress) {
        // For example, progress 40 shows the bar at 40, while 100 hides it until the next load
        // reports a lower value.
        if (newProgress == 100) {
            activity.progressBar.setVisibility(View.GONE);
        } else {
            activity.progressBar.setVisibility(View.VISIBLE);
            activity.progressBar.setProgress(newProgress);
        }
    }
}
