/*
 * Opens the tag filter popup (kind 3) when the sort toggle is checked. The options it shows depend
 * on an integer tag stored on the fragment's root view. Unchecking dismisses the popup.
 */
package com.valmevan.app.ui.personalcenter;

import android.widget.CompoundButton;

class ConcernSortCheckListener implements CompoundButton.OnCheckedChangeListener {
    
    final MyConcernFragment fragment;
    
    ConcernSortCheckListener(MyConcernFragment fragment) {
        this.fragment = fragment;
    }
    
    @Override
    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        if (isChecked) {
            // The root view's tag must be an Integer; a missing tag fails on unboxing. Code 2 uses
            // exchangeList, code 1 uses communityList, and any other code opens nothing.
            int code = (Integer) fragment.rootView.getTag();
            if (code == 2) {
                fragment.showFilterPopup(3, fragment.houseTagLayout, MyConcernActivity.exchangeList);
            } else if (code == 1) {
                fragment.showFilterPopup(3, fragment.houseTagLayout, MyConcernActivity.communityList);
            }
        } else {
            fragment.filterPopup.dismiss();
        }
    }
}
