/*
 * Handles taps on AreaPopupWindow's distance list. It stores the tapped index, reports the tapped
 * string as the distance (or null for row 0), and refreshes that list's adapter so the highlight
 * moves.
 */
package com.valmevan.app.view;

import android.view.View;
import android.widget.AdapterView;

class StringItemClickListener implements AdapterView.OnItemClickListener {
    final AreaPopupWindow owner;

    StringItemClickListener(AreaPopupWindow owner) {
        this.owner = owner;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {

        owner.nearIndex = position;
        if (position == 0) {
            owner.listener.onDistanceSelected(null);
        } else {
            String near = (String) parent.getItemAtPosition(position);
            owner.listener.onDistanceSelected(near);
        }
        owner.nearAdapter.notifyDataSetChanged();

    }
}
