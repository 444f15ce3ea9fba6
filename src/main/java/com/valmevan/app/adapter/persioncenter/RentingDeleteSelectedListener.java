/*
 * Delete button handler for a LookCareAdapter: a click asks the adapter to delete its checked
 * rows.
 */
package com.valmevan.app.adapter.persioncenter;

import android.view.View;

class RentingDeleteSelectedListener implements View.OnClickListener {
    final LookCareAdapter adapter;

    RentingDeleteSelectedListener(LookCareAdapter adapter) {
        this.adapter = adapter;
    }


    @Override
    public void onClick(View v) {
        adapter.deleteChecked();
    }
}
