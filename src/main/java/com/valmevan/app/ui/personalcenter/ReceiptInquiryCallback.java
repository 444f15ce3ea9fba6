/*
 * Handles the network reply to a receipt lookup started from ReceiptInquiryActivity. getData casts
 * the result to Receipt and hands it to showReceipt, which opens ReceiptResultActivity carrying
 * the queried number, code and receipt. onLoading and onLoadFinish show and hide the loading view
 * and make the query button unclickable while a request runs. Error and no-data replies show the
 * server's message as a toast.
 */
package com.valmevan.app.ui.personalcenter;

import android.content.Intent;
import android.view.View;

import com.valmevan.app.contract.Receipt;
import com.valmevan.app.net.NetCallbacks;
import com.valmevan.app.utils.AppUtils;

class ReceiptInquiryCallback extends NetCallbacks.NetCallback {
    final ReceiptInquiryActivity inquiryActivity;
    final String receiptNum;
    final String receiptCode;

    /**
     * num and code are kept only so they can be passed on as the NUM and CODE extras of the result
     * page.
     */
    ReceiptInquiryCallback(ReceiptInquiryActivity activity, String num, String code) {
        inquiryActivity = activity;
        receiptNum = num;
        receiptCode = code;
    }

    @Override
    public void getData(Object resultObj, boolean isFromCache) {
        showReceipt((Receipt) resultObj, isFromCache);
    }

    @Override
    public void onLoading() {
        super.onLoading();
        inquiryActivity.mLoadingView.setVisibility(View.VISIBLE);
        inquiryActivity.mBtnQuery.setClickable(false);
    }

    @Override
    public void onLoadFinish() {
        super.onLoadFinish();
        inquiryActivity.mLoadingView.setVisibility(View.GONE);
        inquiryActivity.mBtnQuery.setClickable(true);
    }

    /**
     * 跳转到查询结果页
     */
    public void showReceipt(Receipt resultBean, boolean isFromCache) {
        // A null result shows a not-found toast and stays on the inquiry page.
        if (resultBean != null) {
            Intent intent = new Intent(inquiryActivity, ReceiptResultActivity.class);
            intent.putExtra("NUM", receiptNum);
            intent.putExtra("CODE", receiptCode);
            intent.putExtra("ReceiptResultBean", resultBean);
            // Clears any earlier error text so it is gone when the user comes back from the result
            // page.
            inquiryActivity.mTvErroInfo.setText("");
            inquiryActivity.startActivity(intent);
        } else {
            AppUtils.showToast("未查询到结果");
        }
    }

    @Override
    public void onError(int errorNo, String strMsg) {
        super.onError(errorNo, strMsg);
        AppUtils.showToast(strMsg);
    }

    @Override
    public void noData(int errorNo, String strMsg) {
        // Calls the parent's single-argument noData but still toasts the message it was given.
        super.noData(errorNo);
        AppUtils.showToast(strMsg);
    }

}
