/*
 * Handles a click on a row of TenancyInformationFragment's TjListAdapter. It opens
 * TenancyDetailActivity with that row's house id.
 */
package com.valmevan.app.ui.tenancy;

import android.os.Bundle;
import android.view.View;

class InfoOtherHouseClickListener implements View.OnClickListener {

    final int position;
    final TenancyInformationFragment.TjListAdapter owner;

    InfoOtherHouseClickListener(TenancyInformationFragment.TjListAdapter owner, int position) {
        this.owner = owner;
        this.position = position;
    }

    @Override
    public void onClick(View v) {
        Bundle bundle = new Bundle();
        // Unlike InfoHouseClickListener, this handler puts no cityId_key into the Bundle. Only the
        // house id reaches the detail page.
        bundle.putString("houseBean", String.valueOf(this.owner.items.get(this.position).getHousesid()));
        this.owner.fragment.startPageWithBundle(TenancyDetailActivity.class, bundle);
    }
}
