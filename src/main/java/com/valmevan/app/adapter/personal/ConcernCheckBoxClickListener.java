/*
 * Handles a tap on a house row's checkbox: the checkbox's state after the tap decides whether the
 * house is added to or removed from the adapter's deleteItemList. The row position's flag in
 * isSelected is set to match, and the list is redrawn. The adapter's selection listener is then
 * told.
 */
package com.valmevan.app.adapter.personal;

import android.view.View;
import android.widget.CheckBox;

import com.valmevan.app.model.history.HouseListData;

class ConcernCheckBoxClickListener implements View.OnClickListener {
    final ConcernHouseAdapter adapter;
    final CheckBox checkBox;
    final HouseListData.HouseItem house;
    final int position;

    ConcernCheckBoxClickListener(ConcernHouseAdapter adapter, CheckBox checkBox, HouseListData.HouseItem house, int position) {
        this.adapter = adapter;
        this.checkBox = checkBox;
        this.house = house;
        this.position = position;
    }

    @Override
    public void onClick(View v) {
        if (this.checkBox.isChecked()) {
            this.adapter.deleteItemList.add(this.house);
            this.adapter.isSelected.put(this.position, true);
            this.adapter.notifyDataSetChanged();
        } else {
            if (this.adapter.deleteItemList.contains(this.house)) {
                this.adapter.deleteItemList.remove(this.house);
            }
            this.adapter.isSelected.put(this.position, false);
            this.adapter.notifyDataSetChanged();
        }
        // Runs after either branch, so the adapter's selectionListener has to be set before the
        // user can tap any checkbox.
        this.adapter.selectionListener.onSelectionChanged();
    }
}
