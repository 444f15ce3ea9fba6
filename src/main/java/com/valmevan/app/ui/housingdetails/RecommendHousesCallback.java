/*
 * Network callback for recommended houses: a non-null CommunityInfo is passed to the bottom
 * fragment together with the house's community id, and errors are also logged under the "bhc" tag.
 */
package com.valmevan.app.ui.housingdetails;

import android.util.Log;

import com.valmevan.app.broker.CommunityInfo;
import com.valmevan.app.net.NetCallbacks;

import org.xutils.common.util.LogUtil;

class RecommendHousesCallback extends NetCallbacks.NetCallback {
    final HousingDetailBottomFragment fragment;

    RecommendHousesCallback(HousingDetailBottomFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void getData(Object entity, boolean fromCache) {
        handleRecommend((CommunityInfo) entity, fromCache);
    }

    public void handleRecommend(CommunityInfo info, boolean fromCache) {
        // Logs before the null check, so a null result is logged too.
        LogUtil.e("推荐房源 ：" + info);
        if (info != null) {
            // getCommunityid() is parsed with Long.valueOf; a null or non-numeric id throws
            // NumberFormatException.
            fragment.setInformationData(Long.valueOf(fragment.house.getCommunityid()), info);
        }
    }

    @Override
    public void onError(int error, String msg) {
        super.onError(error, msg);
        // Runs after the default error handling, so both happen on each error.
        Log.d("bhc", "onError: 小区" + msg);
    }

    @Override
    public void onNetError(int netError) {
        super.onNetError(netError);
    }

    @Override
    public void noData(int error) {
        super.noData(error);
    }
}
