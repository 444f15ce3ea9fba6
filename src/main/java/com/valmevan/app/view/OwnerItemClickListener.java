/*
 * Handles taps on the community list in the filter popup: it stores the tapped row index as the
 * selected community, then passes that row's CommunityHouseList to the popup listener, or null
 * when row 0 is tapped.
 */
package com.valmevan.app.view;

import android.view.View;
import android.widget.AdapterView;

import com.valmevan.app.model.history.CommunityHouseList;

class OwnerItemClickListener implements AdapterView.OnItemClickListener {
    final FilterPopupWindow owner;
    
    OwnerItemClickListener(FilterPopupWindow owner) {
        this.owner = owner;
    }
    
    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        owner.selectedCommunity = position;
        // The first row clears the selection
        if (position == 0) {
            owner.listener.onCommunitySelected(null);
        } else {
            CommunityHouseList model = (CommunityHouseList) parent.getItemAtPosition(position);
            owner.listener.onCommunitySelected(model);
        }
    }

}
