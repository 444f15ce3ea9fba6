/*
 * Passes signed-record data to CommDetailQuotationFragment.renderRecords. On server errors or
 * empty results, it switches the record area to its message state with the error text or a fixed
 * message.
 */
package com.valmevan.app.ui.community;

import com.valmevan.app.broker.SignedRecordList;
import com.valmevan.app.net.NetCallbacks;

/**
 * CommDetailQuotationFragment — record list callback.
 */
class QuotationDataCallback extends NetCallbacks.NetCallback {

    final CommDetailQuotationFragment fragment;

    QuotationDataCallback(CommDetailQuotationFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void getData(Object data, boolean fromCache) {
        // The cast assumes a SignedRecordList payload; fromCache is not used when rendering.
        showQuotation((SignedRecordList) data, fromCache);
    }

    public void showQuotation(SignedRecordList result, boolean fromCache) {
        fragment.renderRecords(result);
    }

    @Override
    public void onError(int ex, String errorMsg) {
        super.onError(ex, errorMsg);
        fragment.showRecordState(true, errorMsg);
    }

    @Override
    public void noData(int flag) {
        super.noData(flag);
        fragment.showRecordState(true, "暂无信息");
    }
}
