/*
 * Applies a second-hand house list response to HouseListActivity. It first stores the response's
 * exchange record on the activity, which the click listeners built here read at click time. On
 * page 1 with count "0" it builds a no-result view from that record's community and broker fields;
 * otherwise it passes the result to activity.applyResult. It then copies the count into the
 * current history and params and may call editSmartCard(false), while status changes go straight
 * to showListError.
 */
package com.valmevan.app.ui.houselist;

import android.text.TextUtils;
import android.view.View;

import com.valmevan.app.R;
import com.valmevan.app.model.house.SecondHandHouseList;
import com.valmevan.app.utils.AppUtils;
import com.valmevan.app.utils.Constants;
import com.valmevan.app.utils.image.ImagePreset;

import org.xutils.common.util.LogUtil;

/**
 * 入口：HouseListActivity
 */
class SmartSecondListCallback extends FlaggedDataCallback<SecondHandHouseList> {

    final HouseListActivity activity;
    /**
     * isFirst and isAutoloadSort are used only as arguments to applyResult.
     */
    final boolean isFirst;
    final boolean isAutoloadSort;

    SmartSecondListCallback(final HouseListActivity activity, final boolean showEmptyMsg, final boolean isFirst, final
    boolean isAutoloadSort) {
        super(showEmptyMsg);
        this.activity = activity;
        this.isFirst = isFirst;
        this.isAutoloadSort = isAutoloadSort;
    }

    @Override
    public void handleData(SecondHandHouseList value) {
        LogUtil.v("结果是" + value.toString());
        // Stored before anything else so the listeners below and the detail listeners read this
        // response's record.
        activity.exchangeRecord = value.getExchangerecord();

        // The count is compared as a string, and only page 1 gets the no-result view; pageIndex 2
        // with count "0" goes to applyResult.
        if (activity.pageIndex == 1 && "0".equals(value.getCount())) {
            activity.listView.setVisibility(View.GONE);
            activity.noDataView.setVisibility(View.VISIBLE);
            activity.searchHeader.setVisibility(View.GONE);
            activity.smartSelectView.setVisibility(View.GONE);
            // A broker id equal to "" gives the no-result view only error state 0; any other
            // value, null included, fills the broker and community section.
            if (!"".equals(activity.exchangeRecord.getBrokerId())) {
                activity.noDataAgentLayout.setOnClickListener(new AgentDetailClickListener(this));
                activity.noDataAgentTell.setOnClickListener(new ResultAgentCallClickListener(this, value));
                activity.noDataAgentInfo.setOnClickListener(new ResultAgentChatClickListener(this, value));
                activity.showListError(0, false);
                // The header click is wired here, but the header is shown only when the community
                // id is non-empty.
                activity.searchHeader.setOnClickListener(new CommunityDetailClickListener(this));
                if (!AppUtils.isEmptyOrNull(activity.exchangeRecord.getCommunityid())) {
                    activity.searchHeader.setVisibility(View.VISIBLE);
                    activity.onSaleNumPicText.setVisibility(View.VISIBLE);
                    //小区名
                    if (!TextUtils.isEmpty(activity.exchangeRecord.getCommunityname())) {
                        activity.titleText.setText(activity.exchangeRecord.getCommunityname());
                    }
                    //区域
                    if (!TextUtils.isEmpty(activity.exchangeRecord.getQyname()) && !TextUtils.isEmpty(activity.exchangeRecord.getSqname())) {
                        activity.onSaleNumText.setText(activity.exchangeRecord.getQyname() + "-" + activity.exchangeRecord.getSqname());
                        activity.onSaleNumPicText.setVisibility(View.VISIBLE);
                    } else if (TextUtils.isEmpty(activity.exchangeRecord.getQyname()) && TextUtils.isEmpty(activity.exchangeRecord.getSqname())) {
                        activity.onSaleNumText.setText("");
                        activity.onSaleNumPicText.setVisibility(View.GONE);
                    } else if (!TextUtils.isEmpty(activity.exchangeRecord.getQyname()) && TextUtils.isEmpty(activity.exchangeRecord.getSqname())) {
                        activity.onSaleNumText.setText(activity.exchangeRecord.getQyname());
                        activity.onSaleNumPicText.setVisibility(View.VISIBLE);
                    } else if (TextUtils.isEmpty(activity.exchangeRecord.getQyname()) && !TextUtils.isEmpty(activity.exchangeRecord.getSqname())) {
                        activity.onSaleNumText.setText(activity.exchangeRecord.getSqname());
                        activity.onSaleNumPicText.setVisibility(View.VISIBLE);
                    }
                    // When Constants.SUCCESS_CODE is "2" the count text and icon are hidden;
                    // otherwise the rent count text or its fallback is shown.
                    if ("2".equals(Constants.SUCCESS_CODE)) {
                        activity.lookNumText.setVisibility(View.GONE);
                        activity.onSaleNumPicText.setVisibility(View.GONE);
                    } else {
                        if (!TextUtils.isEmpty(activity.exchangeRecord.getRentcount())) {
                            activity.lookNumText.setText("在租" + activity.exchangeRecord.getRentcount() + "套");
                        } else {
                            activity.lookNumText.setText("无再租房源");
                        }
                    }

                    // The price text uses getLowestprice when non-empty and a dash otherwise.
                    if (!TextUtils.isEmpty(activity.exchangeRecord.getLowestprice())) {
                        activity.averagePriceText.setText("租金：" + activity.exchangeRecord.getLowestprice()
                                + "元/月起");
                    } else {
                        activity.averagePriceText.setText("租金：-");
                    }
                }
                if (!"".equals(activity.exchangeRecord.getBrokerId())) {
                    activity.noDataAgentLayout.setVisibility(View.VISIBLE);
                    // An image URL of "" shows the built-in placeholder head; any other value is
                    // loaded as a circular image.
                    if (!"".equals(activity.exchangeRecord.getBrokerImgUrl())) {
                        ImagePreset.AGENT.displayImageCircle(activity.noDataAgentHead, activity.exchangeRecord.getBrokerImgUrl());
                    } else {
                        activity.noDataAgentHead.setImageResource(R.mipmap.v1_no_agenthead_pic);
                    }
                    // An empty broker name clears the name text, so no name from an earlier
                    // response remains.
                    if (!"".equals(activity.exchangeRecord.getBrokerName())) {
                        activity.noDataAgentName.setText(activity.exchangeRecord.getBrokerName());
                    } else {
                        activity.noDataAgentName.setText("");
                    }
                }
            } else {
                activity.showListError(0, false);
            }
        } else {
            // Non-empty first pages and every later page go here with the callback's flags.
            activity.applyResult(value, isFirst, isAutoloadSort);
        }

        // The count is recorded whether or not the list was empty.
        if (activity.secondHandHistory != null) {
            activity.secondHandHistory.setCount(value.getCount());
        }
        if (activity.secondSmartParams != null) {
            activity.secondSmartParams.setCount(value.getCount());
        }

        // editSmartCard(false) runs only for a logged-in user when isShowSaveSmartSelect is true
        // and the current history exists and is both selected and saved on the server.
        if (activity.isLoggedIn() && activity.isShowSaveSmartSelect && activity.secondHandHistory != null) {
            if (activity.secondHandHistory.isOneSelect() && activity.secondHandHistory.isSaveServer()) {
                activity.editSmartCard(false);
            }
        }
    }

    @Override
    protected void handleStatus(int status, boolean hasNext) {
        // Status and hasNext are forwarded unchanged.
        activity.showListError(status, hasNext);
    }
}
