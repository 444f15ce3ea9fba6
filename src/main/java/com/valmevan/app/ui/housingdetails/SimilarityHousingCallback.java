/*
 * Handles a page of similar houses for SimilarityHousingSaleActivity. Every reply first stores its
 * exchange record on the activity, where the agent card, phone and share listeners read it later.
 * A count of "0" switches to the empty layout, wires those listeners and fills the no-data agent
 * card when the record has a broker id. Any other count goes to onDataLoaded with the firstLoad
 * and autoSelect flags given at construction. Failures map to showLoadStatus codes 2, 0 and 1.
 */
package com.valmevan.app.ui.housingdetails;

import android.view.View;

import com.valmevan.app.R;
import com.valmevan.app.model.house.SecondHandHouseList;
import com.valmevan.app.net.NetCallbacks;
import com.valmevan.app.utils.image.ImagePreset;

class SimilarityHousingCallback extends NetCallbacks.NetCallback {
    /**
     * This field is package-private so the click listeners built here can reach the activity's
     * record and views.
     */
    final SimilarityHousingSaleActivity activity;
    private final boolean firstLoad;
    private final boolean autoSelect;

    SimilarityHousingCallback(SimilarityHousingSaleActivity activity, boolean firstLoad,
                              boolean autoSelect) {
        this.activity = activity;
        this.firstLoad = firstLoad;
        this.autoSelect = autoSelect;
    }

    @Override
    public void getData(Object result, boolean fromCache) {
        handleSimilarityResult((SecondHandHouseList) result, fromCache);
    }

    public void handleSimilarityResult(final SecondHandHouseList result, final boolean fromCache) {
        //加载成功
        org.xutils.common.util.LogUtil.v("结果是" + result.toString());
        activity.saleExchangeRecord = result.getExchangerecord();
        // The count is compared as text; a null count is not "0" and so takes the onDataLoaded
        // path.
        if ("0".equals(result.getCount())) {
            //没有推荐房源
            activity.listView.setVisibility(View.GONE);
            activity.emptyLayout.setVisibility(View.VISIBLE);
            activity.showLoadStatus(0);
            //点击经纪人跳转到经纪人信息路
            activity.noDataAgentLayout.setOnClickListener(new AgentCardClickListener(this));
            //打电话
            activity.noDataAgentTell.setOnClickListener(new BrokerPhoneClickListener(this, result));
            activity.noDataAgentInfo.setOnClickListener(new ShareExchangeBrokerListener(this, result));

            // The card is made visible only for a record with a non-empty broker id; with no
            // record, it stays as the layout left it.
            if (activity.saleExchangeRecord != null && !"".equals(activity.saleExchangeRecord.getBrokerId())) {
                activity.noDataAgentLayout.setVisibility(View.VISIBLE);

                // An empty image URL falls back to the bundled default head image.
                if (!"".equals(activity.saleExchangeRecord.getBrokerImgUrl())) {
                    //经纪人头像
                    ImagePreset.AGENT.displayImageCircle(activity.noDataAgentHead, activity.saleExchangeRecord.getBrokerImgUrl());

                } else {
                    //没有头像设置默认头像
                    activity.noDataAgentHead.setImageResource(R.mipmap.v1_no_agenthead_pic);
                }

                if (!"".equals(activity.saleExchangeRecord.getBrokerName())) {
                    //经纪人名称
                    activity.noDataAgentName.setText(activity.saleExchangeRecord.getBrokerName());
                } else {
                    activity.noDataAgentName.setText("");
                }
            }
        } else {
            // Any exception from onDataLoaded is rethrown wrapped in an unchecked
            // RuntimeException.
            try {
                activity.onDataLoaded(result, firstLoad, autoSelect);
            } catch (Exception e) {
                throw new RuntimeException(e);
            }
        }
    }

    @Override
    public void onError(int errorNum, String errorMsg) {
        super.onError(errorNum, errorMsg);
        activity.showLoadStatus(2);
    }

    @Override
    public void noData(int flag) {
        super.noData(flag);
        activity.showLoadStatus(0);
    }

    @Override
    public void onNetError(int flag) {
        super.onNetError(flag);
        activity.showLoadStatus(1);
    }
}
