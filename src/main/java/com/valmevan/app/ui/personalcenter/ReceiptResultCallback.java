/*
 * Fills ReceiptResultActivity's text fields from a Receipt delivered by the network layer. Every
 * outcome sets the same pair of views in opposite states: contentResult is shown only when a
 * non-null Receipt arrives, while a null result, an error or no data all show layoutEmpty instead.
 */
package com.valmevan.app.ui.personalcenter;

import android.view.View;

import com.valmevan.app.contract.Receipt;
import com.valmevan.app.net.NetCallbacks;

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
            resultActivity.layoutEmpty.setVisibility(View.GONE);
            resultActivity.contentResult.setVisibility(View.VISIBLE);
            resultActivity.tvNum.setText(resultBean.getReceiptno());
            resultActivity.tvCode.setText(resultBean.getCheckoutcoding());
            // String.valueOf turns date and amount into text whatever their type; an int passed
            // straight to setText would be read as a resource id.
            resultActivity.tvDay.setText(String.valueOf(resultBean.getReceiptdate()));
            resultActivity.tvPerson.setText(resultBean.getUsername());
            resultActivity.tvShop.setText(resultBean.getShopname());
            resultActivity.tvRMB.setText(String.valueOf(resultBean.getReceiptvalue()));
        } else {
            resultActivity.layoutEmpty.setVisibility(View.VISIBLE);
            resultActivity.contentResult.setVisibility(View.GONE);
        }
    }

    @Override
    public void onError(int errorNo, String strMsg) {
        super.onError(errorNo, strMsg);
        // Errors reuse the empty layout, so a failed request looks the same to the user as a
        // receipt that was not found.
        resultActivity.layoutEmpty.setVisibility(View.VISIBLE);
        resultActivity.contentResult.setVisibility(View.GONE);
    }

    @Override
    public void noData(int errorNo) {
        super.noData(errorNo);
        resultActivity.layoutEmpty.setVisibility(View.VISIBLE);
        resultActivity.contentResult.setVisibility(View.GONE);
    }


}
