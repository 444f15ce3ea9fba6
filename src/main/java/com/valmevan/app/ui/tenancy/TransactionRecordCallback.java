/*
 * Receives the rental deal records for CellTransactionRecordActivity. On data it shows the
 * RecyclerView, hides the error layout, marks the first record visible and installs a new
 * CommunityRentRecordAdapter with a vertical LinearLayoutManager. The failure callbacks call
 * showEmptyOrError with codes 0, 1 and 2 for no data, network error and server error.
 */
package com.valmevan.app.ui.tenancy;

import android.support.v7.widget.LinearLayoutManager;
import android.view.View;

import com.valmevan.app.adapter.housingdetails.CommunityRentRecordAdapter;
import com.valmevan.app.broker.ZuDealBean;
import com.valmevan.app.net.NetCallbacks;

import java.util.ArrayList;

class TransactionRecordCallback extends NetCallbacks.NetCallback {

    final CellTransactionRecordActivity activity;

    TransactionRecordCallback(CellTransactionRecordActivity activity) {
        this.activity = activity;
    }

    @Override
    public void getData(Object data, boolean isMemory) {
        // This is an unchecked cast. The element type is only checked when a record is used.
        ArrayList<ZuDealBean> zuDealBeans = (ArrayList<ZuDealBean>) data;
        showTransactionRecords(zuDealBeans, isMemory);
    }

    public void showTransactionRecords(ArrayList<ZuDealBean> zuDealBeans, boolean isMemory) {
        // The views are switched before the adapter is set, so the list is already visible when it
        // is filled.
        activity.recyclerView.setVisibility(View.VISIBLE);
        activity.errorLayout.setVisibility(View.GONE);
        // Marking element 0 needs the list to hold at least one record; an empty list throws
        // IndexOutOfBoundsException here. Only the first record is set visible, and the others
        // keep their own flag.
        zuDealBeans.get(0).setVisible(true);
        CommunityRentRecordAdapter adapter = new CommunityRentRecordAdapter(activity, zuDealBeans);
        // Each response creates a new layout manager and a new adapter rather than reusing the
        // previous ones, so a second response replaces the shown records entirely.
        activity.recyclerView.setLayoutManager(new LinearLayoutManager(activity, LinearLayoutManager.VERTICAL, false));
        activity.recyclerView.setAdapter(adapter);
    }

    @Override
    public void noData(int retCode) {
        super.noData(retCode);
        activity.showEmptyOrError(0);
    }

    @Override
    public void onNetError(int retCode) {
        super.onNetError(retCode);
        activity.showEmptyOrError(1);
    }

    @Override
    public void onError(int retCode, String msg) {
        super.onError(retCode, msg);
        activity.showEmptyOrError(2);
    }
}
