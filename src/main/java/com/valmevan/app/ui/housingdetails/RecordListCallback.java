/*
 * Network callback that appends a page of LookHouseBroker entries to the record fragment's adapter
 * and hides its loading footer.
 */
package com.valmevan.app.ui.housingdetails;

import android.view.View;

import com.valmevan.app.broker.LookHouseBroker;
import com.valmevan.app.net.NetCallbacks;

import java.util.ArrayList;

class RecordListCallback extends NetCallbacks.NetCallback {
    final HousingDetailRecordFragment fragment;

    RecordListCallback(HousingDetailRecordFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void getData(Object entity, boolean fromCache) {
        // Unchecked cast: the entity must be an ArrayList of LookHouseBroker or this throws.
        handleRecordList((ArrayList<LookHouseBroker>) entity, fromCache);
    }

    public void handleRecordList(ArrayList<LookHouseBroker> list, boolean fromCache) {
        fragment.adapter.appendItems(list);
        // The footer is hidden after every page, whatever the page size.
        fragment.footerView.setVisibility(View.GONE);
    }
}
