/*
 * Handles a tap on one image of the house detail banner. Position 0 opens the 3D viewing page with
 * the house's 3D url, house id and the fragment's agentInfo and listener, then records event 148.
 * Any other position opens the picture browser over the house's image list.
 */
package com.valmevan.app.ui.housingdetails;

import android.content.Intent;
import android.os.Bundle;

import com.valmevan.app.broker.HouseDetail;
import com.valmevan.app.broker.ShareContent;
import com.valmevan.app.model.message.ParamHouse;
import com.valmevan.app.ui.BaseActivity;
import com.valmevan.app.ui.community.BrowsePicturesActivity;
import com.valmevan.app.view.banner.BannerHelper;
import com.valmevan.app.view.banner.listener.OnImageClickListener;

import java.io.Serializable;

/**
 * 轮播图片点击
 */

class BannerImageClickListener implements OnImageClickListener{
    final HouseDetail house;
    final HousingDetailTopFragment fragment;

    BannerImageClickListener(HousingDetailTopFragment fragment, HouseDetail house) {
        this.fragment = fragment;
        this.house = house;
    }

    @Override
    public void onImageClick(int pos) {
        // Position 0 opens 3D viewing without checking house3dIcon visibility, unlike
        // HouseThreeDClickListener.
        if (pos == 0) {
            Bundle bundle = new Bundle();
            bundle.putString("url", house.getImg3durl());
            bundle.putString("hid", house.getHousesid());
            bundle.putSerializable(ShareContent.class.getSimpleName(), fragment.agentInfo);
            bundle.putSerializable(ParamHouse.class.getSimpleName(), fragment.listener);
            ((BaseActivity) fragment.getActivity()).openActivityWithExtras(SeeHouse3DActivity.class, bundle);
            // Recorded after the activity is asked to open, so the event is logged even though the
            // page switch happens later.
            fragment.collectUtils.record(148);

        } else {
            // Any other position opens the picture browser with the full image list, starting at
            // pos, under BannerHelper.REQUEST_CODE_BROWSE.
            Intent intent = new Intent(fragment.getActivity(), BrowsePicturesActivity.class);
            Bundle extras = new Bundle();
            // getImgs() must return a Serializable list, or this cast throws ClassCastException.
            extras.putSerializable("image_urls", (Serializable) house.getImgs());
            extras.putInt("image_index", pos);
            intent.putExtras(extras);
            // Started from the activity, not the fragment, so the result arrives in the activity's
            // onActivityResult under this request code.
            fragment.getActivity().startActivityForResult(intent, BannerHelper.REQUEST_CODE_BROWSE);
        }
    }
}
