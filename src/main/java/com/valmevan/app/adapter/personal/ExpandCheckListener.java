/*
 * Expands or collapses one group of ContractResultDetailAdapter when its title checkbox changes:
 * checking shows the nested note list and divider and sets the group's expand flag, unchecking
 * hides both and clears it. The checkbox tag must hold an Integer position, and a change is acted
 * on only when it equals the position this listener was built for.
 */
package com.valmevan.app.adapter.personal;

import android.view.View;
import android.widget.CompoundButton;
import android.widget.ListView;

import com.valmevan.app.contract.TractItemHz;

class ExpandCheckListener implements CompoundButton.OnCheckedChangeListener {
    final ContractResultDetailAdapter outer;
    final int position;
    final TractItemHz item;
    final ListView listView;
    final View dividerView;

    ExpandCheckListener(ContractResultDetailAdapter outer, int position, TractItemHz item, ListView listView, View dividerView) {
        this.outer = outer;
        this.position = position;
        this.item = item;
        this.listView = listView;
        this.dividerView = dividerView;
    }

    @Override
    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        int id = (int) buttonView.getTag();
        if (id == position) {
            if (isChecked) {
                item.setExpand(true);
                this.listView.setVisibility(View.VISIBLE);
                dividerView.setVisibility(View.VISIBLE);
            } else {
                item.setExpand(false);
                this.listView.setVisibility(View.GONE);
                dividerView.setVisibility(View.GONE);
            }

        }
    }
}
