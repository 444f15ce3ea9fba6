/*
 * Receives a page of viewing records for TenancyDetailRecordFragment. The page is appended to the
 * fragment's recordAdapter and the footer is hidden. Failures get only the NetCallback default
 * handling.
 */
package com.valmevan.app.ui.tenancy;

import android.view.View;

import com.valmevan.app.broker.LookRecordInfo;
import com.valmevan.app.net.NetCallbacks;

import java.util.ArrayList;

class RecordListCallback extends NetCallbacks.NetCallback {

    final TenancyDetailRecordFragment fragment;

    RecordListCallback(TenancyDetailRecordFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void getData(Object data, boolean isMemory) {
        // This is an unchecked cast. A list holding other element types only fails later, when an
        // element is used.
        ArrayList<LookRecordInfo> lookRecordInfos = (ArrayList<LookRecordInfo>) data;
        showRecordList(lookRecordInfos, isMemory);
    }

    @Override
    public void noData(int retCode) {
        super.noData(retCode);
    }

    @Override
    public void onNetError(int retCode) {
        super.onNetError(retCode);
    }

    @Override
    public void onError(int retCode, String msg) {
        super.onError(retCode, msg);
    }

    /**
     * Each call appends to what the adapter already holds, so pages accumulate in arrival order.
     * On a failure path this method is not called, so the footer keeps its current visibility.
     */
    public void showRecordList(ArrayList<LookRecordInfo> lookRecordInfos, boolean isMemory) {
        fragment.recordAdapter.appendItems(lookRecordInfos);
        fragment.footerView.setVisibility(View.GONE);
    }
}
