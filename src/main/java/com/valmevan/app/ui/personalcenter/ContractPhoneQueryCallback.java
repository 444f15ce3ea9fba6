/*
 * Handles the phone-number contract query from ContractInputPhoneFragment and opens a result
 * screen chosen from the response. While the request runs, onLoading shows the loading view and
 * locks the query and code buttons, and onLoadFinish undoes both. Server errors and empty results
 * only toast the message.
 */
package com.valmevan.app.ui.personalcenter;

import android.content.Intent;
import android.view.View;

import com.valmevan.app.contract.ContractResult;
import com.valmevan.app.net.NetCallbacks;
import com.valmevan.app.utils.AppUtils;
import com.valmevan.app.utils.Constants;

class ContractPhoneQueryCallback extends NetCallbacks.NetCallback {
	final ContractInputPhoneFragment fragment;
	/**
	 * Enabled state of tvGetCode captured in onLoading; it is false until then, so onLoadFinish
	 * leaves the code button alone if onLoading never ran.
	 */
	private boolean codeWasEnabled;

	ContractPhoneQueryCallback(ContractInputPhoneFragment fragment) {
		this.fragment = fragment;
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
		// Locks the query and code buttons during the request. Both are unlocked in onLoadFinish,
		// the code button only if it was enabled before the request.
		codeWasEnabled = fragment.tvGetCode.isEnabled();
		fragment.btnQuery.setClickable(false);
		fragment.tvGetCode.setEnabled(false);
	}

	@Override
	public void onLoadFinish() {
		super.onLoadFinish();
		// 加载等待结束
		fragment.loadingView.setVisibility(View.GONE);
		fragment.btnQuery.setClickable(true);
		if (codeWasEnabled) {
			fragment.tvGetCode.setEnabled(true);
		}
	}

	public void onContractResult(ContractResult result, boolean hasMoreDate) {
		if (result != null) {
			Intent intent = null;
			// When the default city name contains 杭州, a non-empty list opens
			// ContractResultHzActivity and a null or empty list opens
			// ContractResultHzDetailActivity; any other city opens ContractResultActivity.
			if (Constants.DEFAULT_CITY_NAME.contains("杭州")) {
				if (result.getList() != null && result.getList().size() > 0) {
					intent = new Intent(fragment.getActivity(), ContractResultHzActivity.class);
				} else {
					intent = new Intent(fragment.getActivity(), ContractResultHzDetailActivity.class);
				}
			} else {
				intent = new Intent(fragment.getActivity(), ContractResultActivity.class);
			}
			intent.putExtra("ContractList", result);
			fragment.startActivity(intent);
		} else {
			// A null result shows this toast and no screen opens.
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
