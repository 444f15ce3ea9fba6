/*
 * When the room-type toggle is checked, it opens the fragment's filter popup of kind 2, anchored
 * to houseTypeLayout and filled from the shared MyConcernActivity.roomTypeList. When it is
 * unchecked, it dismisses the popup.
 */
package com.valmevan.app.ui.personalcenter;

import android.widget.CompoundButton;

class ConcernCommunityCheckListener implements CompoundButton.OnCheckedChangeListener {
    
    final MyConcernFragment fragment;
    
    ConcernCommunityCheckListener(MyConcernFragment fragment) {
        this.fragment = fragment;
    }
    
    @Override
    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        if (isChecked) {
            // filterPopup must already exist by the time the toggle is unchecked, or the dismiss
            // call in the else branch throws.
            fragment.showFilterPopup(2, fragment.houseTypeLayout, MyConcernActivity.roomTypeList);
        } else {
            fragment.filterPopup.dismiss();
        }
    }
}
