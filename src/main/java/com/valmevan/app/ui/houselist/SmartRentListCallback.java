/*
 * Receives a rent listing result for HouseListActivity and writes it into that activity's fields
 * and views. Each result replaces the activity's exchangeRecord. A first page whose count is "0"
 * switches to an empty state that can show the record's community summary and a broker card; any
 * other result goes to applyResult. The count is then copied into the rent history and
 * smart-filter params. Error statuses are routed to showListError.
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

class SmartRentListCallback extends FlaggedDataCallback<RentHouseListBean> {
    final HouseListActivity activity;
	/**
	 * Both flags are passed unchanged to applyResult; they play no part in the empty-state branch.
	 */
	final boolean isFirst,isAutoloadSort;
    
	SmartRentListCallback(HouseListActivity activity, boolean progress, boolean isFirst, boolean isAutoloadSort) {
		super(progress);

        this.activity = activity;
		this.isFirst = isFirst;
		this.isAutoloadSort = isAutoloadSort;
	}
	
	@Override
	protected void handleStatus(int status, boolean progressRefresh) {
		activity.showListError(status, progressRefresh);
	}

    @Override
	public void handleData(RentHouseListBean data) {
    	
    	LogUtil.d("结果是"+data.toString());
		// Stored before branching so the click listeners installed below, which read the record at
		// click time, see this result.
		activity.exchangeRecord = data.getExchangerecord();

		// Only page 1 can enter the empty state; a "0" count on a later page still goes through
		// applyResult.
		if(activity.pageIndex == 1 && "0".equals(data.getCount())) {

			activity.listView.setVisibility(View.GONE);

			activity.noDataView.setVisibility(View.VISIBLE);
			activity.searchHeader.setVisibility(View.GONE);
			activity.smartSelectView.setVisibility(View.GONE);
			// The listener is installed before the header's visibility is decided, so it only
			// takes effect when the community block below shows the header.
			activity.searchHeader.setOnClickListener(new OpenCommunityListener(this));
			// The community block needs a record with a non-empty community id. Otherwise its
			// header stays hidden.
			if (activity.exchangeRecord != null && !AppUtils.isEmptyOrNull(activity.exchangeRecord.getCommunityid())) {
				// 小区ID存在
				activity.searchHeader.setVisibility(View.VISIBLE);

				activity.searchHeader.setVisibility(View.VISIBLE);
				if (!TextUtils.isEmpty(activity.exchangeRecord.getCommunityname())) {
					activity.titleText.setText(activity.exchangeRecord.getCommunityname());
				}
				// Region line: with both names "A" and "B" it reads "A-B"; with one name only that
				// name shows; with neither the text is cleared and the divider hidden.
				if (!TextUtils.isEmpty(activity.exchangeRecord.getQyname()) && !TextUtils.isEmpty(activity.exchangeRecord.getSqname())) {
					activity.onSaleNumText.setText(activity.exchangeRecord.getQyname()+"-"+activity.exchangeRecord.getSqname() );
					activity.onSaleNumPicText.setVisibility(View.VISIBLE);//房源个数的竖线
					
				}else if (TextUtils.isEmpty(activity.exchangeRecord.getQyname()) && TextUtils.isEmpty(activity.exchangeRecord.getSqname())) {
					activity.onSaleNumText.setText( "");
					activity.onSaleNumPicText.setVisibility(View.GONE);
					
				}else if (!TextUtils.isEmpty(activity.exchangeRecord.getQyname()) && TextUtils.isEmpty(activity.exchangeRecord.getSqname())) {
					activity.onSaleNumText.setText( activity.exchangeRecord.getQyname());
					activity.onSaleNumPicText.setVisibility(View.VISIBLE);
					
				}else if (TextUtils.isEmpty(activity.exchangeRecord.getQyname()) && !TextUtils.isEmpty(activity.exchangeRecord.getSqname())) {
					activity.onSaleNumText.setText( activity.exchangeRecord.getSqname());
					activity.onSaleNumPicText.setVisibility(View.VISIBLE);
				}
				
				// Compares a fixed literal with a constant; when they match, the rent count and
				// divider are hidden, otherwise the rent count text is filled in.
				if ("2".equals(Constants.SUCCESS_CODE)) {
					activity.lookNumText.setVisibility(View.GONE);
					activity.onSaleNumPicText.setVisibility(View.GONE);
				}else {
					if (!TextUtils.isEmpty(activity.exchangeRecord.getRentcount())) {
						activity.lookNumText.setText("在租" + activity.exchangeRecord.getRentcount() + "套");
					} else {
						activity.lookNumText.setText("无再租房源");
					}
				}
				
				// A lowest price of "1500" renders as 租金：1500元/月起, while an empty value shows a
				// dash instead.
				if (!TextUtils.isEmpty(activity.exchangeRecord.getLowestprice())) {
					activity.averagePriceText.setText("租金：" + activity.exchangeRecord.getLowestprice() + "元/月起");
				} else {
					activity.averagePriceText.setText("租金：-");
				}
			}
			// The broker card needs a record whose broker id is not the empty string; both
			// branches report status 0 to showListError.
			if (activity.exchangeRecord != null && !"".equals(activity.exchangeRecord.getBrokerId())) {
				// 经纪人ID存在
				activity.noDataAgentLayout.setOnClickListener(new OpenBrokerListener(this));
				activity.noDataAgentTell.setOnClickListener(new AgentCallClickListener(this, data));
				activity.noDataAgentInfo.setOnClickListener(new AgentChatClickListener(this, data));
				
				activity.showListError(0, false);
				if (!"".equals(activity.exchangeRecord.getBrokerId())) {
					activity.noDataAgentLayout.setVisibility(View.VISIBLE);
					if (!"".equals(activity.exchangeRecord.getBrokerImgUrl())) {
						ImagePreset.AGENT.displayImageCircle(activity.noDataAgentHead, activity.exchangeRecord.getBrokerImgUrl(), new int[0]);
					} else {
						activity.noDataAgentHead.setImageResource(R.mipmap.v1_no_agenthead_pic);
					}
					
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
			
			activity.applyResult(data, isFirst, isAutoloadSort);

		}

		// Runs after either branch, so history and smart params always carry the latest count,
		// including "0".
		if (activity.rentHistory != null) {
			activity.rentHistory.setCount(data.getCount());
		}
		if (activity.rentSmartParams != null) {
			activity.rentSmartParams.setCount(data.getCount());
		}
		if (activity.isLoggedIn() && activity.isShowSaveSmartSelect) {
			if (activity.rentHistory != null && activity.rentHistory.isOneSelect() && activity.rentHistory.isSaveServer()) {
				activity.editSmartCard(false);
			}
		}
		// 筛选栏目更新完毕
    }
}
