package com.valmevan.app.ui.personalcenter;

import android.view.View;

import com.valmevan.app.contract.Receipt;
import com.valmevan.app.net.NetCallbacks;

/**
 * Fills the receipt result page. Every failure path shows emptyLayout and hides contentLayout; the
 * two are always switched as a pair.
 */
class ReceiptResultCallback extends NetCallbacks.NetCallback {
    final ReceiptResultActivity resultActivity;

    ReceiptResultCallback(ReceiptResultActivity activity) {
        resultActivity = activity;
    }

    @Override
    public void getData(Object resultObj, boolean isFromCache) {
        bindReceipt((Receipt) resultObj, isFromCache);
    }

    public void bindReceipt(Receipt resultBean, boolean isFromCache) {
        if (resultBean != null) {
            resultActivity.emptyLayout.setVisibility(View.GONE);
            resultActivity.contentLayout.setVisibility(View.VISIBLE);
            // The date and amount go through String.valueOf before display; the other fields are
            // set as returned.
            resultActivity.receiptNoText.setText(resultBean.getReceiptno());
            resultActivity.checkCodeText.setText(resultBean.getCheckoutcoding());
            resultActivity.receiptDayText.setText(String.valueOf(resultBean.getReceiptdate()));
            resultActivity.receiptPersonText.setText(resultBean.getUsername());
            resultActivity.receiptShopText.setText(resultBean.getShopname());
            resultActivity.receiptRmbText.setText(String.valueOf(resultBean.getReceiptvalue()));
        } else {
            // A null result looks the same to the user as an error or no data.
            resultActivity.emptyLayout.setVisibility(View.VISIBLE);
            resultActivity.contentLayout.setVisibility(View.GONE);
        }
    }

    @Override
    public void onError(int errorNo, String strMsg) {
        super.onError(errorNo, strMsg);
        resultActivity.emptyLayout.setVisibility(View.VISIBLE);
        resultActivity.contentLayout.setVisibility(View.GONE);
    }

    @Override
    public void noData(int errorNo) {
        super.noData(errorNo);
        resultActivity.emptyLayout.setVisibility(View.VISIBLE);
        resultActivity.contentLayout.setVisibility(View.GONE);
    }


}
