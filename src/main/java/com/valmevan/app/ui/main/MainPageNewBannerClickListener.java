/*
 * Opens the tapped activity banner in WebViewActivity, passing the banner's url with the city
 * appended, a flag value and the banner title, and then closes the dialog.
 */
package com.valmevan.app.ui.main;

import android.os.Bundle;
import android.view.View;

import com.valmevan.app.ui.personalcenter.WebViewActivity;
import com.valmevan.app.utils.Constants;

class MainPageNewBannerClickListener implements View.OnClickListener {
    final MainPageNewActivityDialogListener parent;

    MainPageNewBannerClickListener(MainPageNewActivityDialogListener activityDialogListener) {
        this.parent = activityDialogListener;
    }

    @Override
    public void onClick(View view) {
        Bundle bundle = new Bundle();
        // Example: url "…/act" becomes "…/act?city=" followed by SUCCESS_CODE ("&city=" when the url
        // has a query).
        bundle.putString("url", parent.banner.getUrl() + (parent.banner.getUrl().contains("?") ? "&" : "?") + "city=" + Constants.SUCCESS_CODE);
        bundle.putInt("flag", 320);
        bundle.putString("title", parent.banner.getTitle());
        // The page is started before the dialog is dismissed, and no click tracking happens on
        // this path.
        parent.fragment.startPageWithBundle(WebViewActivity.class, bundle);
        parent.dialog.dismiss();
    }
}
