/*
 * Reacts to the area toggle in MyConcernFragment. When checked, it opens the area filter popup
 * (kind 1) if area data is already loaded. If it is not loaded but houses are listed, it requests
 * the list first. Unchecking dismisses the popup.
 */
package com.valmevan.app.ui.personalcenter;

import android.widget.CompoundButton;

class ConcernHouseCheckListener implements CompoundButton.OnCheckedChangeListener {
    
    final MyConcernFragment fragment;
    
    ConcernHouseCheckListener(MyConcernFragment fragment) {
        this.fragment = fragment;
    }
    
    @Override
    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        if (isChecked) {
            // The order of checks matters here. With no areas and no houses, the popup still opens
            // with whatever areaList holds. If houseList has rows, requestList runs instead, and
            // HouseConcernListCallback opens the popup later.
            if (fragment.areaList != null && fragment.areaList.size() > 0) {
                fragment.showFilterPopup(1, fragment.areaLayout, null);
            } else if (fragment.houseList != null && fragment.houseList.size() > 0){
                fragment.requestList();
            }else {
                fragment.showFilterPopup(1, fragment.areaLayout, null);
            }
        } else {
            fragment.filterPopup.dismiss();
        }
    }
}
