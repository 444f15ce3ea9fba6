/*
 * Turns the state of the second-hand-house checkbox into a broadcast on its own action, separate
 * from the renting screens.
 */
package com.valmevan.app.ui.personalcenter;

import android.content.Intent;
import android.widget.CompoundButton;

class SecondHouseCheckListener implements CompoundButton.OnCheckedChangeListener {
    final SecondHouseLookFragment secondHouseFragment;

    SecondHouseCheckListener(SecondHouseLookFragment fragment) {
        this.secondHouseFragment = fragment;
    }

    @Override
    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        // Checked sends key "编辑" and unchecked sends "全选"; both include the new state under
        // "checked", so receivers tell them apart by key.
        if (isChecked) {
            Intent intent = new Intent();
            intent.putExtra("checked", isChecked);
            intent.putExtra("key", "编辑");
            intent.setAction("gengxin二手房");
            // getActivity() supplies the sending context, so the fragment must be attached at this
            // point.
            secondHouseFragment.getActivity().sendBroadcast(intent);
        } else {
            Intent intent = new Intent();
            intent.putExtra("checked", isChecked);
            intent.putExtra("key", "全选");
            intent.setAction("gengxin二手房");
            secondHouseFragment.getActivity().sendBroadcast(intent);
        }
    }
}
