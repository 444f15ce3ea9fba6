/*
 * Turns the state of the followed-rentals checkbox into a broadcast that receivers of the shared
 * renting action can act on.
 */
package com.valmevan.app.ui.personalcenter;

import android.content.Intent;
import android.widget.CompoundButton;

class RetingCareCheckListener implements CompoundButton.OnCheckedChangeListener {
    final RetingCareFragment retingFragment;

    RetingCareCheckListener(RetingCareFragment fragment) {
        this.retingFragment = fragment;
    }

    @Override
    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        // Checked sends key "编辑" and unchecked sends "全选"; both carry the new state under
        // "checked", so receivers distinguish them only by key.
        if (isChecked) {
            Intent intent = new Intent();
            intent.putExtra("checked", isChecked);
            intent.putExtra("key", "编辑");
            intent.setAction("gengxin租房");
            // Needs the fragment to be attached, because getActivity() supplies the context that
            // sends the broadcast.
            retingFragment.getActivity().sendBroadcast(intent);
        } else {
            Intent intent = new Intent();
            intent.putExtra("checked", isChecked);
            intent.putExtra("key", "全选");
            intent.setAction("gengxin租房");
            retingFragment.getActivity().sendBroadcast(intent);
        }
    }
}
