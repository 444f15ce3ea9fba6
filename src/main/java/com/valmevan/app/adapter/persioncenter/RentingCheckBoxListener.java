/*
 * Stores a rental row's checkbox click in RentingCareAdapter.selectedMap at the position captured
 * at bind time. The CheckBox has already toggled when onClick runs, so isChecked is the new state,
 * and the refresh rebinds rows from the map.
 */
package com.valmevan.app.adapter.persioncenter;

import android.view.View;
import android.widget.CheckBox;

class RentingCheckBoxListener implements View.OnClickListener {
    final RentingCareAdapter adapter;
    final CheckBox checkBox;
    final int pos;

    RentingCheckBoxListener(RentingCareAdapter adapter, CheckBox checkBox, int postion) {
        this.adapter = adapter;
        this.checkBox = checkBox;
        this.pos = postion;
    }


    @Override
    public void onClick(final View v) {

        if (checkBox.isChecked()) {
            adapter.selectedMap.put(pos, true);
            adapter.notifyDataSetChanged();
        } else {
            adapter.selectedMap.put(pos, false);
            adapter.notifyDataSetChanged();
        }
    }
}
