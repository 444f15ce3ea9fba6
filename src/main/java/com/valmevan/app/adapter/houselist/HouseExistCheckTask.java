/*
 * Looks up, on an executor thread, whether this house was saved by an earlier click, then posts a
 * ColorUpdateTask to the UI thread with the answer. A house counts as saved when a stored row
 * matches its housesId and has a cityId of Constants.SUCCESS_CODE, the value the adapter's click
 * listener writes before saving.
 */
package com.valmevan.app.adapter.houselist;

import android.widget.TextView;

import com.valmevan.app.db.DatabaseManager;
import com.valmevan.app.model.house.RentHouse;
import com.valmevan.app.ui.BaseActivity;
import com.valmevan.app.utils.Constants;

class HouseExistCheckTask implements Runnable {

    final HouseListAdapter adapter;
    final RentHouse house;
    final TextView titleView;
    final TextView typeView;
    final TextView areaView;
    final TextView orientationView;
    final TextView businessAreaView;
    final TextView communityView;

    HouseExistCheckTask(HouseListAdapter aty, final RentHouse bean, TextView mTvTitle, TextView mTvHousetype, TextView mTvArea,
                        TextView mTvOrientation, TextView mTvSqname, TextView mTvCommunityname) {
        adapter = aty;
        house = bean;
        titleView = mTvTitle;
        typeView = mTvHousetype;
        areaView = mTvArea;
        orientationView = mTvOrientation;
        businessAreaView = mTvSqname;
        communityView = mTvCommunityname;
    }

    @Override
    public void run() {
        // The result goes back through runOnUiThread because views may only be changed on the UI
        // thread; adapter.context must be a BaseActivity or the cast throws.
        boolean isExist = DatabaseManager.INSTANCE.selectIfExist(RentHouse.class,
                "housesId", house.getHousesid(), "cityId", Constants.SUCCESS_CODE);
        ((BaseActivity) adapter.context).runOnUiThread(new ColorUpdateTask(this, isExist));
    }
}
