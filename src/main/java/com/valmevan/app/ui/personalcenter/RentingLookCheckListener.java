/*
 * Turns the state of the renting-history checkbox into a broadcast that receivers of the shared
 * renting action can act on.
 */
package com.valmevan.app.ui.personalcenter;

import android.content.Intent;
import android.widget.CompoundButton;

class RentingLookCheckListener implements CompoundButton.OnCheckedChangeListener {
    final RentingLookFragment rentingFragment;

    RentingLookCheckListener(RentingLookFragment fragment) {
        rentingFragment = fragment;
    }


    @Override
    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        // Checked sends key "清空" and unchecked sends "全选"; both carry the new state under
        // "checked" and use the same action string, so receivers tell them apart by key.
        if (isChecked) {
            Intent intent = new Intent();
            intent.putExtra("checked", isChecked);
            intent.putExtra("key", "清空");
            intent.setAction("gengxin租房");
            // getActivity() must return an activity here, so the fragment has to be attached when
            // the checkbox changes.
            rentingFragment.getActivity().sendBroadcast(intent);
        } else {
            Intent intent = new Intent();
            intent.putExtra("checked", isChecked);
            intent.putExtra("key", "全选");
            intent.setAction("gengxin租房");
            rentingFragment.getActivity().sendBroadcast(intent);
        }
    }
}
