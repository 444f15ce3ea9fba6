/*
 * Click handler in TenancyInformationFragment that opens CellTransactionRecordActivity for the
 * fragment's community. The community id and source go into a Bundle.
 */
package com.valmevan.app.ui.tenancy;

import android.os.Bundle;
import android.view.View;

class InfoRecordClickListener implements View.OnClickListener {

    final TenancyInformationFragment fragment;

    InfoRecordClickListener(TenancyInformationFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        Bundle bundle = new Bundle();
        // The key is written "conmmunityid", and InfoSimilarClickListener passes its extra under
        // the same spelling.
        bundle.putString("conmmunityid", String.valueOf(fragment.communityId));
        bundle.putString("cityId_key", fragment.source);
        fragment.startPageWithBundle(CellTransactionRecordActivity.class, bundle);
    }
}
