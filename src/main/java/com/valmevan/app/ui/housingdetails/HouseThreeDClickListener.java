/*
 * Opens the 3D viewing page when the 3D icon is tapped, passing the house's 3D url and id plus the
 * fragment's agentInfo and listener, and records event 148.
 */
package com.valmevan.app.ui.housingdetails;

import android.os.Bundle;
import android.view.View;

import com.valmevan.app.broker.ShareContent;
import com.valmevan.app.model.message.ParamHouse;

import com.valmevan.app.broker.HouseDetail;
import com.valmevan.app.ui.BaseActivity;

/**
 * 3d看房点击
 */

class HouseThreeDClickListener implements View.OnClickListener {
    final HouseDetail house;
    final HousingDetailTopFragment fragment;

    HouseThreeDClickListener(HousingDetailTopFragment fragment, HouseDetail house) {
        this.fragment = fragment;
        this.house = house;
    }

    @Override
    public void onClick(View view) {

        // The click does nothing unless the fragment's house3dIcon is visible at click time.
        if (fragment.house3dIcon.getVisibility() == View.VISIBLE) {
            Bundle bundle = new Bundle();
            bundle.putString("url", house.getImg3durl());
            bundle.putString("hid", house.getHousesid());
            bundle.putSerializable(ShareContent.class.getSimpleName(), fragment.agentInfo);
            bundle.putSerializable(ParamHouse.class.getSimpleName(), fragment.listener);
            ((BaseActivity) fragment.getActivity()).openActivityWithExtras(SeeHouse3DActivity.class, bundle);
            // Same event number as the banner's position 0, so both entry points count as one
            // action.
            fragment.collectUtils.record(148);
        }
    }
}
