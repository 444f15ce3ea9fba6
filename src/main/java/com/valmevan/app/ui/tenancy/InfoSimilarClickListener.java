/*
 * Click handler in TenancyInformationFragment that opens SimilarityTeancySaleActivity for the
 * fragment's community. The community id and source are passed as Intent extras.
 */
package com.valmevan.app.ui.tenancy;

import android.content.Intent;
import android.view.View;

class InfoSimilarClickListener implements View.OnClickListener {

    final TenancyInformationFragment fragment;

    InfoSimilarClickListener(TenancyInformationFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        // The Intent is built from fragment.getActivity(), so the fragment must be attached to an
        // activity when the user clicks.
        Intent intent = new Intent(fragment.getActivity(), SimilarityTeancySaleActivity.class);
        intent.addFlags(3);
        intent.putExtra("conmmunityid", "" + fragment.communityId);
        intent.putExtra("cityId_key", fragment.source);
        fragment.startActivity(intent);
    }
}
