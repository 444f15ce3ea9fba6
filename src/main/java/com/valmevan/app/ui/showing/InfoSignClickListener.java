/*
 * Shows a toast with the no_info_sign string resource whenever the bound view is clicked, looking
 * the text up through the activity's context each time.
 */
package com.valmevan.app.ui.showing;

import android.view.View;

import com.valmevan.app.R;
import com.valmevan.app.utils.AppUtils;
import com.valmevan.app.utils.ResourceUtils;

/** Click listener for the info sign button (shows no-info toast) */
class InfoSignClickListener implements View.OnClickListener {
    final ShowingHouseBookingDetailActivity activity;

    InfoSignClickListener(ShowingHouseBookingDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        AppUtils.showToast(ResourceUtils.getString(activity.context, R.string.no_info_sign));
    }
}
