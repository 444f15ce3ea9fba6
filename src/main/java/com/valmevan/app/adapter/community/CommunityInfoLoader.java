package com.valmevan.app.adapter.community;

import android.widget.TextView;

import com.valmevan.app.db.DatabaseManager;
import com.valmevan.app.model.detail.CommunityListItem;
import com.valmevan.app.ui.BaseActivity;
import com.valmevan.app.utils.Constants;

/**
 * Runs on the adapter's executor, which keeps the database lookup off the UI thread. The result
 * goes back through runOnUiThread, since views may only be changed there.
 */
class CommunityInfoLoader implements Runnable {

    final CommunityListAdapter adapter;

    final CommunityListItem community;

    final TextView title;
    final TextView address;
    final TextView time;
    final TextView type;
    final TextView sale;
    final TextView rent;

    CommunityInfoLoader(CommunityListAdapter communityListAdapter
            , CommunityListItem communityVo, TextView tvTitle, TextView tvAddress, TextView tvBuildTime
            , TextView tvType, TextView tvSell, TextView tvRent) {
        adapter = communityListAdapter;
        community = communityVo;
        title = tvTitle;
        address = tvAddress;
        time = tvBuildTime;
        type = tvType;
        sale = tvSell;
        rent = tvRent;
    }

    /**
     * A community counts as read when a cached entry with its id and the current city (Constants.SUCCESS_CODE, as the list row stores it)
     * exists. The context must be a BaseActivity.
     */
    @Override
    public void run() {
        // 查询该小区是否已浏览过
        boolean readFlag = DatabaseManager.INSTANCE.selectIfExist(
                CommunityListItem.class, "communityId"
                , String.valueOf(community.getCommunityid()), "cityId", Constants.SUCCESS_CODE);
        ((BaseActivity) adapter.context).runOnUiThread(new ReadStateUpdater(this, readFlag));
    }
}
