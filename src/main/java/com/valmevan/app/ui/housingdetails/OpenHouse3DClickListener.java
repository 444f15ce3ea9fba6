/*
 * Opens SeeHouse3DActivity for the house whose HouseDetail was given at construction, but only
 * while the activity's 3D image is visible. It records one tracking event chosen by whouseId
 * before launching and a fixed one after.
 */
package com.valmevan.app.ui.housingdetails;

import android.os.Bundle;
import android.view.View;

import com.valmevan.app.broker.ShareContent;
import com.valmevan.app.model.message.ParamHouse;

import com.valmevan.app.broker.HouseDetail;

class OpenHouse3DClickListener implements View.OnClickListener {
    final HouseDetail2Activity activity;
    final HouseDetail houseImage;

    OpenHouse3DClickListener(HouseDetail2Activity activity, HouseDetail houseImage) {
        this.activity = activity;
        this.houseImage = houseImage;
    }

    @Override
    public void onClick(View v) {
        //3d
        if (activity.house3dImage.getVisibility() == View.VISIBLE) {

            // A whouseId of 0 selects the event carrying houseBean; any other value sends the id
            // as a string.
            if (activity.whouseId == 0) {
                activity.collectUtils.trackEvent(265, activity.houseBean);
            } else {
                activity.collectUtils.trackEvent(266, String.valueOf(activity.whouseId));
            }

            Bundle extras = new Bundle();
            // The URL and house id come from the HouseDetail captured when this listener was
            // created, not from the activity's current houseDetail.
            extras.putString("url", houseImage.getImg3durl());
            extras.putString("hid", houseImage.getHousesid());
            // Share content and param house are keyed by their class simple names, so the
            // receiving screen finds them under those names.
            extras.putSerializable(ShareContent.class.getSimpleName(), activity.shareContent);
            extras.putSerializable(ParamHouse.class.getSimpleName(), activity.paramHouse);
            activity.openActivityWithExtras(SeeHouse3DActivity.class, extras);

            activity.collectUtils.trackEvent(148);
        }
    }
}
