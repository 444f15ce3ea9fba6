/*
 * Handles the document-based contract query from ContractInputFragment. The document type, number
 * and name captured at construction are forwarded with the ContractResult to the result screen.
 * onLoading shows the loading view and makes the query button unclickable until onLoadFinish.
 * Server errors and empty results only toast the message.
 */
package com.valmevan.app.ui.personalcenter;

import android.content.Intent;
import android.view.View;

import com.valmevan.app.contract.ContractResult;
import com.valmevan.app.net.NetCallbacks;
import com.valmevan.app.utils.AppUtils;
import com.valmevan.app.utils.Constants;

class ContractQueryCallback extends NetCallbacks.NetCallback {
	final ContractInputFragment fragment;
	/**
	 * Forwarded unchanged as the card_type, card_num and card_name extras when a result screen
	 * opens.
	 */
	final String cardType;
	final String cardNumber;
	final String cardName;

	ContractQueryCallback(ContractInputFragment fragment, String cardType, String cardNumber, String cardName) {
		this.fragment = fragment;
		this.cardType = cardType;
		this.cardNumber = cardNumber;
		this.cardName = cardName;
	}

	@Override
	public void getData(Object object, boolean fromCache) {
		ContractResult result = (ContractResult) object;
		onContractResult(result, fromCache);
	}

	@Override
	public void onLoading() {
		super.onLoading();
		// 加载等待
		fragment.loadingView.setVisibility(View.VISIBLE);
		fragment.btnQuery.setClickable(false);
	}

	@Override
	public void onLoadFinish() {
		super.onLoadFinish();
		// 加载等待结束
		fragment.loadingView.setVisibility(View.GONE);
		fragment.btnQuery.setClickable(true);
	}

	public void onContractResult(ContractResult result, boolean hasMoreDate) {
		if (result != null) {
			Intent intent = null;
			// When the default city name contains 杭州, a non-empty list goes to
			// ContractResultHzActivity and a null or empty one to ContractResultHzDetailActivity;
			// elsewhere ContractResultActivity is used, and a null result opens nothing and toasts
			// instead.
			if (Constants.DEFAULT_CITY_NAME.contains("杭州")) {
				if (result.getList() != null && result.getList().size() > 0) {
					intent = new Intent(fragment.getActivity(), ContractResultHzActivity.class);
				} else {
					intent = new Intent(fragment.getActivity(), ContractResultHzDetailActivity.class);
				}
			} else {
				intent = new Intent(fragment.getActivity(), ContractResultActivity.class);
			}
			intent.putExtra("card_type", cardType);
			intent.putExtra("card_num", cardNumber);
			intent.putExtra("card_name", cardName);
			intent.putExtra("ContractList", result);
			fragment.startActivity(intent);
		} else {
			AppUtils.showToast("未查询到结果");
		}
	}

	@Override
	public void onError(int resultCode, String msg) {
		super.onError(resultCode, msg);
		AppUtils.showToast(msg);
	}

	@Override
	public void noData(int resultCode, String msg) {
		super.noData(resultCode);
		AppUtils.showToast(msg);
	}
}
