/*
 * Broadcasts the state of the select-all checkbox in VillageLookFragment. Each change sends an
 * intent with the custom action string below, the checked flag and a key label that differs
 * between the checked and unchecked cases, for any receiver registered for that action.
 */
package com.valmevan.app.ui.personalcenter;

import android.content.Intent;
import android.widget.CompoundButton;

/**
 * Isolated anonymous listener for the "all check" checkbox.
 */
class VillageCheckListener implements CompoundButton.OnCheckedChangeListener {
    final VillageLookFragment fragment;

    VillageCheckListener(VillageLookFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onCheckedChanged(CompoundButton checkBox, boolean isChecked) {
        if (isChecked) {
            Intent intent = new Intent();
            intent.putExtra("checked", isChecked);
            intent.putExtra("key", "编辑");
            intent.setAction("gengxin小区");
            // getActivity() returns null once the fragment is detached, so a checkbox change at
            // that point would throw here.
            fragment.getActivity().sendBroadcast(intent);
        } else {
            Intent intent = new Intent();
            intent.putExtra("checked", isChecked);
            intent.putExtra("key", "全选");
            intent.setAction("gengxin小区");
            fragment.getActivity().sendBroadcast(intent);
        }
    }
}
