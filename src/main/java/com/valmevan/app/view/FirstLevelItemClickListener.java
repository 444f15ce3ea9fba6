/*
 * Handles taps on AreaPopupWindow's first-level list. It stores the tapped item and its index on
 * the window, reports the item as the chosen region with no sub-area, and refreshes the
 * first-level adapter so the highlight follows.
 */
package com.valmevan.app.view;

import android.view.View;
import android.widget.AdapterView;

import com.valmevan.app.store.AreaBusyBean;

class FirstLevelItemClickListener implements AdapterView.OnItemClickListener {
    final AreaPopupWindow owner;

    FirstLevelItemClickListener(AreaPopupWindow owner) {
        this.owner = owner;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        owner.selected = (AreaBusyBean) parent.getItemAtPosition(position);
        owner.areaIndex = position;
        // Row 0 is reported as no region at all, even though selected still takes whatever row 0
        // returns.
        if (position == 0) {
            owner.listener.onRegionSelected(null, null);
        } else {
            owner.listener.onRegionSelected(owner.selected, null);
        }
        owner.areaAdapter.notifyDataSetChanged();

    }
}
