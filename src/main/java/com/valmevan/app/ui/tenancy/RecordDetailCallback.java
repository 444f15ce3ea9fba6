/*
 * Receives the viewing-record detail for TenancyDetailRecordFragment. A non-null HouseLookRecord
 * makes the record list visible, hides the empty layout and has the fragment fill in the records.
 * A server error, an empty result or a network failure each fall back to the fragment's empty view
 * after the default handling.
 */
package com.valmevan.app.ui.tenancy;

import android.view.View;

import com.valmevan.app.broker.HouseLookRecord;
import com.valmevan.app.net.NetCallbacks;

class RecordDetailCallback extends NetCallbacks.NetCallback {

    final TenancyDetailRecordFragment fragment;

    RecordDetailCallback(TenancyDetailRecordFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void getData(Object data, boolean isMemory) {
        HouseLookRecord returnHouseList = (HouseLookRecord) data;
        showRecordDetail(returnHouseList, isMemory);
    }

    @Override
    public void onError(int retCode, String msg) {
        // The default handling runs first, then the empty view replaces the list.
        super.onError(retCode, msg);
        fragment.showEmptyView();
    }

    @Override
    public void noData(int retCode) {
        super.noData(retCode);
        fragment.showEmptyView();
    }

    @Override
    public void onNetError(int retCode) {
        super.onNetError(retCode);
        fragment.showEmptyView();
    }

    /**
     * A null bean leaves both views as they are, so neither the list nor the empty view changes.
     */
    public void showRecordDetail(HouseLookRecord bean, boolean isMemory) {
        if (null != bean) {
            // The visibility is switched before fillRecords, so the list is already shown while it
            // is being filled.
            fragment.recordList.setVisibility(View.VISIBLE);
            fragment.emptyLayout.setVisibility(View.GONE);
            fragment.fillRecords(bean);
        }
    }

}
