/*
 * Handles a tap on one house in the showing-order gallery. An off-shelf house (state 2) only gets
 * a toast. Any other house opens the house detail screen with its id as an extra. The screen is
 * started from the adapter's context, which must be a BaseActivity.
 */
package com.valmevan.app.adapter.showing;

import android.os.Bundle;
import android.view.View;

import com.valmevan.app.model.house.SecondHandHouse;
import com.valmevan.app.ui.BaseActivity;
import com.valmevan.app.ui.housingdetails.HouseDetail2Activity;
import com.valmevan.app.utils.AppUtils;

 class HouseClickListener implements View.OnClickListener {

    final ShowingOrderGalleryAdapter adapter;
    final SecondHandHouse house;

    HouseClickListener(ShowingOrderGalleryAdapter showingOrderGalleryAdapter, SecondHandHouse bean) {
        this.adapter = showingOrderGalleryAdapter;
        this.house = bean;
    }

    @Override
    public void onClick(View v) {
        if (house.getInfostateInt() == 2) {
            //房源已下架
            AppUtils.showToast("此房源已经下架，详情可咨询经纪人");
        } else {
                Bundle bundle = new Bundle();
                // The detail screen is given the house id under this key, the same key the row
                // click in ShowingHouseCastAdapter uses.
                bundle.putString("houseBean", house.getHousesid());
                ((BaseActivity) adapter.context).openActivityForResultWithExtras(HouseDetail2Activity.class, -1, bundle);

        }
    }
}
