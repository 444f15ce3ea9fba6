/*
 * Network callback for viewing records: a result is shown only while the fragment is attached, and
 * every failure path shows the empty-records state.
 */
package com.valmevan.app.ui.housingdetails;

import com.valmevan.app.broker.ExchangeHouseLookRecord;
import com.valmevan.app.net.NetCallbacks;

class RecordCallback extends NetCallbacks.NetCallback {
    final HousingDetailRecordFragment fragment;

    RecordCallback(HousingDetailRecordFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void getData(Object entity, boolean fromCache) {
        handleRecords((ExchangeHouseLookRecord) entity, fromCache);
    }

    public void handleRecords(ExchangeHouseLookRecord record, boolean fromCache) {
        // A detached fragment has no activity, so the result is dropped; a null record is still
        // passed on when attached.
        if (fragment.getActivity() != null) {
            fragment.showRecords(record);
        }
    }

    @Override
    public void onError(int error, String msg) {
        super.onError(error, msg);
        // Error, no-data and network failure all end in showEmptyRecords after the default
        // handling.
        fragment.showEmptyRecords();
    }

    @Override
    public void noData(int error) {
        super.noData(error);
        fragment.showEmptyRecords();
    }

    @Override
    public void onNetError(int netError) {
        super.onNetError(netError);
        fragment.showEmptyRecords();
    }
}
