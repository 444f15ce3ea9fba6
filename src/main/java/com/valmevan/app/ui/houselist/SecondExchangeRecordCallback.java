/*
 * Receives a page of the second-hand house list. Each response stores its exchange record as
 * secondExchangeRecord on HouseListActivity, and the second-hand listeners read that field when
 * tapped. A first page with count "0" hides the list and filters, and it fills the panel and wires
 * its listeners only when a broker record exists. Other pages go to applyResult; status codes from
 * the base class go to showListError.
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

class SecondExchangeRecordCallback extends FlaggedDataCallback<SecondHandHouseList> {

        final HouseListActivity activity;
        final boolean firstLoad;
       final boolean refresh;

       SecondExchangeRecordCallback(HouseListActivity activity, boolean disableHandleStatus, boolean firstLoad, boolean refresh) {
            super(disableHandleStatus);
            this.activity = activity;
            this.firstLoad = firstLoad;
            this.refresh = refresh;
       }

       @Override
       public void handleData(SecondHandHouseList result) {
    	   LogUtil.v("结果是" + result.toString());
    	   // The record is stored before the checks because the listeners created below read this
    	   // activity field, not the result they are given.
    	   this.activity.secondExchangeRecord = result.getExchangerecord();
    	   if (this.activity.pageIndex == 1 && "0".equals(result.getCount())) {
    		   // The header and the smart select view start hidden. The header comes back only if
    		   // the record has a community id.
    		   this.activity.listView.setVisibility(View.GONE);
    		   this.activity.noDataView.setVisibility(View.VISIBLE);
    		   this.activity.searchHeader.setVisibility(View.GONE);
    		   this.activity.smartSelectView.setVisibility(View.GONE);
    		   // Only the empty string is excluded, so a null broker id also passes. Without a
    		   // record, the header and broker card stay hidden.
    		   if (this.activity.secondExchangeRecord != null && !"".equals(this.activity.secondExchangeRecord.getBrokerId())) {
    	    		this.activity.noDataAgentLayout.setOnClickListener(new SecondAgentDetailClickListener(this));
    	    		this.activity.noDataAgentTell.setOnClickListener(new SecondBrokerPhoneClickListener(this, result));
    	    		this.activity.noDataAgentInfo.setOnClickListener(new SecondBrokerChatClickListener(this, result));
    	    		this.activity.showListError(0, false);
    	    		// Unlike the rent callback, the header listener is set only when the broker
    	    		// test passes.
    	    		this.activity.searchHeader.setOnClickListener(new SecondCommunityDetailClickListener(this));
    				if (this.activity.secondExchangeRecord != null && !AppUtils.isEmptyOrNull(this.activity.secondExchangeRecord.getCommunityid())) {
    					this.activity.searchHeader.setVisibility(View.VISIBLE);
    					this.activity.searchHeader.setVisibility(View.VISIBLE);

    					if (!TextUtils.isEmpty(this.activity.secondExchangeRecord.getCommunityname())) {
    						this.activity.titleText.setText(this.activity.secondExchangeRecord.getCommunityname());
    					}

    					// 区域
    					if (!TextUtils.isEmpty(this.activity.secondExchangeRecord.getQyname()) && !TextUtils.isEmpty(this.activity.secondExchangeRecord.getSqname())) {
    						// Area and sub-area are joined with a dash, so "A" and "B" give "A-B".
    						// A single one is shown alone. With neither, the text is cleared and
    						// the icon hidden.
    						this.activity.onSaleNumText.setText(this.activity.secondExchangeRecord.getQyname() + "-" + this.activity.secondExchangeRecord.getSqname());
    						this.activity.onSaleNumPicText.setVisibility(View.VISIBLE);
    					} else if (TextUtils.isEmpty(this.activity.secondExchangeRecord.getQyname()) && TextUtils.isEmpty(this.activity.secondExchangeRecord.getSqname())) {
    						this.activity.onSaleNumText.setText("");
    						this.activity.onSaleNumPicText.setVisibility(View.GONE);
    					} else if (!TextUtils.isEmpty(this.activity.secondExchangeRecord.getQyname()) && TextUtils.isEmpty(this.activity.secondExchangeRecord.getSqname())) {
    						this.activity.onSaleNumText.setText(this.activity.secondExchangeRecord.getQyname());
    						this.activity.onSaleNumPicText.setVisibility(View.VISIBLE);
    					} else if (TextUtils.isEmpty(this.activity.secondExchangeRecord.getQyname()) && !TextUtils.isEmpty(this.activity.secondExchangeRecord.getSqname())){
    						this.activity.onSaleNumText.setText(this.activity.secondExchangeRecord.getSqname());
    						this.activity.onSaleNumPicText.setVisibility(View.VISIBLE);
    					}

    					// A SUCCESS_CODE of "2" hides the count and the area icon set just above.
    					// Otherwise a rentcount of "8" reads "在租8套".
    					if ("2".equals(Constants.SUCCESS_CODE)) {
    						this.activity.lookNumText.setVisibility(View.GONE);
    						this.activity.onSaleNumPicText.setVisibility(View.GONE);
    					}
    					else {
    						if (!TextUtils.isEmpty(this.activity.secondExchangeRecord.getRentcount())) {
    							this.activity.lookNumText.setText("在租" + this.activity.secondExchangeRecord.getRentcount() + "套");
    						} else {
    							this.activity.lookNumText.setText("无再租房源");
    						}
    					}

    					// 设置价格字段
    					if (!TextUtils.isEmpty(this.activity.secondExchangeRecord.getLowestprice())) {
    						// A lowest price of "2500" reads "租金：2500元/月起"; an empty one reads
    						// "租金：-".
    						this.activity.averagePriceText.setText("租金：" + this.activity.secondExchangeRecord.getLowestprice() + "元/月起");
    					} else {
    						this.activity.averagePriceText.setText("租金：-");
    					}

    				}
    				if (this.activity.secondExchangeRecord != null && !"".equals(this.activity.secondExchangeRecord.getBrokerId())) {
    					this.activity.noDataAgentLayout.setVisibility(View.VISIBLE);
    					if (!"".equals(this.activity.secondExchangeRecord.getBrokerImgUrl())) {
    						// An empty image URL uses the bundled default head, and an empty
    						// broker name clears the name text.
    						ImagePreset.AGENT.displayImageCircle(this.activity.noDataAgentHead, this.activity.secondExchangeRecord.getBrokerImgUrl(), new int[0]);
    					} else {
    						this.activity.noDataAgentHead.setImageResource(R.mipmap.v1_no_agenthead_pic);
    					}

    					if (!"".equals(this.activity.secondExchangeRecord.getBrokerName())) {
    						this.activity.noDataAgentName.setText(this.activity.secondExchangeRecord.getBrokerName());
    					} else {
    						this.activity.noDataAgentName.setText("");
    					}
    				}
    	    }
    	    else {
    	    	// Without a broker record, the list and header stay hidden and only status 0 is
    	    	// reported.
    	    	this.activity.showListError(0, false);
    	    }
    	   }
    	   else {
    		   this.activity.applyResult(result, this.firstLoad, this.refresh);
    	   }
       }

       /**
        * This uses the base class's firstLoad argument, not the field of the same name.
        */
       @Override
       protected void handleStatus(int status, boolean firstLoad) {
    	   this.activity.showListError(status, firstLoad);
       }
    }
