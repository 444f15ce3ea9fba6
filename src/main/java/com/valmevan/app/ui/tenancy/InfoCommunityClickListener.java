/*
 * Click handler in TenancyInformationFragment that opens CommDetail2Activity for the fragment's
 * community. It passes the community id, the community name and the fragment's source as the city
 * key in a Bundle.
 */
package com.valmevan.app.ui.tenancy;

import android.os.Bundle;
import android.view.View;

import com.valmevan.app.ui.community.CommDetail2Activity;

class InfoCommunityClickListener implements View.OnClickListener {

    final TenancyInformationFragment fragment;

    InfoCommunityClickListener(TenancyInformationFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        Bundle bundle = new Bundle();
        // String.valueOf turns the id into text, whatever type communityId has.
        bundle.putString("communityId", String.valueOf(fragment.communityId));
        bundle.putString("communityName", fragment.communityName);
        bundle.putString("cityId_key", fragment.source);
        fragment.startPageWithBundle(CommDetail2Activity.class, bundle);
    }
}
