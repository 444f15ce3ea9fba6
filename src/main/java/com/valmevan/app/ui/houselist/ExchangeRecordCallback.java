/*
 * Receives a page of the rent house list. Each response stores its exchange record on
 * HouseListActivity, and the rent click listeners built here read that field when tapped, so they
 * see whatever record was stored last. A first page with count "0" builds the panel; every other
 * page goes to applyResult with the firstLoad and refresh values fixed at construction. Status
 * codes from the base class go to showListError.
 */
package com.valmevan.app.ui.houselist;

import android.text.TextUtils;
import android.view.View;

import com.valmevan.app.R;
import com.valmevan.app.model.house.RentHouseListBean;
import com.valmevan.app.utils.AppUtils;
import com.valmevan.app.utils.Constants;
import com.valmevan.app.utils.image.ImagePreset;

import org.xutils.common.util.LogUtil;

/**
 * Handles the rent list response. An empty first page hides the list and filter
 * and shows the exchange record panel with community and broker details.
 */
class ExchangeRecordCallback extends FlaggedDataCallback<RentHouseListBean> {

        final HouseListActivity activity;
        /**
         * firstLoad and refresh are used only to forward to applyResult.
         */
        final boolean firstLoad;
       final boolean refresh;

       ExchangeRecordCallback(HouseListActivity activity, boolean disableHandleStatus, boolean firstLoad, boolean refresh) {
            super(disableHandleStatus);
            this.activity = activity;
            this.firstLoad = firstLoad;
            this.refresh = refresh;
       }

       @Override
       public void handleData(RentHouseListBean result) {
    	   LogUtil.v("结果是" + result.toString());
    	   // The record is stored before the page check because the listeners created below read
    	   // this activity field, not the result object.
    	   this.activity.exchangeRecord = result.getExchangerecord();
    	   // Only a first page with count "0" shows the panel. Every other response goes to
    	   // handleResult.
    	   if (this.activity.pageIndex == 1 && "0".equals(result.getCount())) {
    		   // The header starts hidden here and is shown again below only when the record has a
    		   // community id, but its click listener is attached in either case.
    		   this.activity.listView.setVisibility(View.GONE);
    		   this.activity.noDataView.setVisibility(View.VISIBLE);
    		   this.activity.searchHeader.setVisibility(View.GONE);
    		   this.activity.smartSelectView.setVisibility(View.GONE);
    		   
    		   this.activity.searchHeader.setOnClickListener(new RentCommunityDetailClickListener(this));
    			if (this.activity.exchangeRecord != null && !AppUtils.isEmptyOrNull(this.activity.exchangeRecord.getCommunityid())) {
    				this.activity.searchHeader.setVisibility(View.VISIBLE);
    				this.activity.searchHeader.setVisibility(View.VISIBLE);
    				
    				if (!TextUtils.isEmpty(this.activity.exchangeRecord.getCommunityname())) {
    					this.activity.titleText.setText(this.activity.exchangeRecord.getCommunityname());
    				}
    				
    				// 区域
    				if (!TextUtils.isEmpty(this.activity.exchangeRecord.getQyname()) && !TextUtils.isEmpty(this.activity.exchangeRecord.getSqname())) {
    					// Area and sub-area are joined with a dash, so "A" and "B" give "A-B".
    					// When only one is present it is shown alone. When neither is present, the
    					// text is cleared and the icon hidden.
    					this.activity.onSaleNumText.setText(this.activity.exchangeRecord.getQyname() + "-" + this.activity.exchangeRecord.getSqname());
    					this.activity.onSaleNumPicText.setVisibility(View.VISIBLE);
    				} else if (TextUtils.isEmpty(this.activity.exchangeRecord.getQyname()) && TextUtils.isEmpty(this.activity.exchangeRecord.getSqname())) {
    					this.activity.onSaleNumText.setText("");
    					this.activity.onSaleNumPicText.setVisibility(View.GONE);
    				} else if (!TextUtils.isEmpty(this.activity.exchangeRecord.getQyname()) && TextUtils.isEmpty(this.activity.exchangeRecord.getSqname())) {
    					this.activity.onSaleNumText.setText(this.activity.exchangeRecord.getQyname());
    					this.activity.onSaleNumPicText.setVisibility(View.VISIBLE);
    				} else if (TextUtils.isEmpty(this.activity.exchangeRecord.getQyname()) && !TextUtils.isEmpty(this.activity.exchangeRecord.getSqname())){
    					this.activity.onSaleNumText.setText(this.activity.exchangeRecord.getSqname());
    					this.activity.onSaleNumPicText.setVisibility(View.VISIBLE);
    				}
    				
    				// A SUCCESS_CODE of "2" hides the count and also hides the area icon set just
    				// above. Otherwise a rentcount of "12" reads "在租12套".
    				if ("2".equals(Constants.SUCCESS_CODE)) {
    					this.activity.lookNumText.setVisibility(View.GONE);
    					this.activity.onSaleNumPicText.setVisibility(View.GONE);
    				}
    				else {
    					if (!TextUtils.isEmpty(this.activity.exchangeRecord.getRentcount())) {
    						this.activity.lookNumText.setText("在租" + this.activity.exchangeRecord.getRentcount() + "套");
    					} else {
    						this.activity.lookNumText.setText("无再租房源");
    					}
    				}
    				
    				// 设置价格字段
    				if (!TextUtils.isEmpty(this.activity.exchangeRecord.getLowestprice())) {
    					// A lowest price of "3000" reads "租金：3000元/月起"; an empty one reads "租金：-".
    					this.activity.averagePriceText.setText("租金：" + this.activity.exchangeRecord.getLowestprice() + "元/月起");
    				} else {
    					this.activity.averagePriceText.setText("租金：-");
    				}
    				
    			}
    		   // The broker card, its three listeners and showListError(0, false) are set up only
    		   // for a non-null record whose broker id is not the empty string. A null broker id
    		   // passes this test.
    		   if (this.activity.exchangeRecord != null && !"".equals(this.activity.exchangeRecord.getBrokerId())) {
    	    		this.activity.noDataAgentLayout.setOnClickListener(new RentAgentDetailClickListener(this));
    	    		this.activity.noDataAgentTell.setOnClickListener(new RentBrokerPhoneClickListener(this, result));
    	    		this.activity.noDataAgentInfo.setOnClickListener(new RentBrokerChatClickListener(this, result));
    	    		this.activity.showListError(0, false);
    	    		
    	    		if (this.activity.exchangeRecord != null && !"".equals(this.activity.exchangeRecord.getBrokerId())) {
    					this.activity.noDataAgentLayout.setVisibility(View.VISIBLE);
    					if (!"".equals(this.activity.exchangeRecord.getBrokerImgUrl())) {
    						// An empty image URL falls back to the bundled default head, and an
    						// empty name clears the name text.
    						ImagePreset.AGENT.displayImageCircle(this.activity.noDataAgentHead, this.activity.exchangeRecord.getBrokerImgUrl(), new int[0]);
    					} else {
    						this.activity.noDataAgentHead.setImageResource(R.mipmap.v1_no_agenthead_pic);
    					}
    					
    					if (!"".equals(this.activity.exchangeRecord.getBrokerName())) {
    						this.activity.noDataAgentName.setText(this.activity.exchangeRecord.getBrokerName());
    					} else {
    						this.activity.noDataAgentName.setText("");
    					}
    				}
    	   } else {
    		   // Without a broker record, the panel views set above stay as they are and only
    		   // status 0 is reported.
    		   this.activity.showListError(0, false);
    	   }
    	   }
    	   else {
    		   this.activity.applyResult(result, this.firstLoad, this.refresh);
    	   }
       }

       /**
        * This uses the firstLoad argument from the base class, not this callback's field.
        */
       @Override
       protected void handleStatus(int status, boolean firstLoad) {
    	   this.activity.showListError(status, firstLoad);
       }
    }
