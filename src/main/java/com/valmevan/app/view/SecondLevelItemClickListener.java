/*
 * Handles taps on AreaPopupWindow's second-level list. It stores the tapped index, reports the
 * region chosen earlier together with the tapped sub-area, and refreshes the second-level adapter
 * so the highlight moves. It relies on owner.selected having been set by a first-level tap.
 */
package com.valmevan.app.view;

import android.view.View;
import android.widget.AdapterView;

import com.valmevan.app.store.AreaBusyBean;

class SecondLevelItemClickListener implements AdapterView.OnItemClickListener {

    final AreaPopupWindow owner;

    SecondLevelItemClickListener(AreaPopupWindow owner) {
        this.owner = owner;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        owner.busyIndex = position;
        // Row 0 stands for the whole region, so the sub-area is reported as null.
        if (position == 0) {
            owner.listener.onRegionSelected(owner.selected, null);
        } else {
            AreaBusyBean.AreaBusySub busySub = (AreaBusyBean.AreaBusySub) parent.getItemAtPosition(position);
            owner.listener.onRegionSelected(owner.selected, busySub);
        }
        owner.busyAdapter.notifyDataSetChanged();
    }
}
