/*
 * Delete button handler for the rental care list: a click unfollows and removes every checked row.
 */
package com.valmevan.app.adapter.persioncenter;

import android.view.View;

class RentingBatchDeleteListener implements View.OnClickListener {
    final RentingCareAdapter adapter;

    RentingBatchDeleteListener(RentingCareAdapter adapter) {
        this.adapter = adapter;
    }


    @Override
    public void onClick(final View section) {
        adapter.deleteSelected();
    }
}
