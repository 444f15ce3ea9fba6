package com.valmevan.app.ui.main;

import android.os.Bundle;
import android.view.View;

import com.valmevan.app.ui.personalcenter.WebViewActivity;
import com.valmevan.app.utils.Constants;

/**
 * Opens the banner's web page, then dismisses the dialog.
 */
class ActivityBannerClickListener implements View.OnClickListener {
    final MainPageActivityDialogListener parent;

    ActivityBannerClickListener(MainPageActivityDialogListener activityDialogListener) {
        this.parent = activityDialogListener;
    }

    @Override
    public void onClick(View view) {
        Bundle bundle = new Bundle();
        // The city is added as a query string (after "&" when the url has one). Example: url "…/act"
        // becomes "…/act?city=" followed by SUCCESS_CODE.
        bundle.putString("url", parent.banner.getUrl() + (parent.banner.getUrl().contains("?") ? "&" : "?") + "city=" + Constants.SUCCESS_CODE);
        bundle.putInt("flag", 320);
        bundle.putString("title", parent.banner.getTitle());
        parent.fragment.startPageWithBundle(WebViewActivity.class, bundle);
        parent.dialog.dismiss();
        // Tracked after the dialog is dismissed.
        parent.fragment.pageCollect.track(199);
    }
}
