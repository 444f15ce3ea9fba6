/*
 * Shows the no_info_sign string as a toast when the clicked view is tapped, reading the string
 * through the owning adapter's context; ShowingHouseCartAdapter attaches it to a broker avatar
 * when an order has no broker.
 */
package com.valmevan.app.adapter.showing;

import android.view.View;

import com.valmevan.app.R;
import com.valmevan.app.utils.AppUtils;
import com.valmevan.app.utils.ResourceUtils;

class NoInfoClickListener implements View.OnClickListener {
    final ShowingHouseCartAdapter adapter;

    NoInfoClickListener(ShowingHouseCartAdapter adapter) {
        this.adapter = adapter;
    }

    @Override
    public void onClick(View v) {
        AppUtils.showToast(ResourceUtils.getString(adapter.context, R.string.no_info_sign));
    }
}
