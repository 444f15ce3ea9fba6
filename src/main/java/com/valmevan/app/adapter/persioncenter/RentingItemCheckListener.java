/*
 * Stores a row's checkbox click in LookCareAdapter.checkedMap at the position captured at bind
 * time. The CheckBox has already toggled when onClick runs, so isChecked is the new state, and the
 * refresh redraws rows from that map.
 */
package com.valmevan.app.adapter.persioncenter;

import android.view.View;
import android.widget.CheckBox;

class RentingItemCheckListener implements View.OnClickListener {
    final LookCareAdapter adapter;
    final CheckBox checkBox;
    final int pos;

    RentingItemCheckListener(LookCareAdapter adapter, CheckBox checkBox, int position) {
        this.adapter = adapter;
        this.checkBox = checkBox;
        this.pos = position;
    }


    @Override
    public void onClick(View v) {
        if (checkBox.isChecked()) {
            adapter.checkedMap.put(pos, true);
            adapter.notifyDataSetChanged();
        } else {
            adapter.checkedMap.put(pos, false);
            adapter.notifyDataSetChanged();
        }
    }
}
