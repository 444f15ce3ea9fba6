/*
 * Keeps a row's selection in step with its checkbox in SecondRentalAdapter. A tick adds the house
 * to selectedHouses and records true for the row's position in checkStates. An untick removes the
 * house and records false. The list then refreshes and the adapter's listener is told, with no
 * null check on it.
 */
package com.valmevan.app.adapter.personal;

import android.view.View;
import android.widget.CheckBox;

import com.valmevan.app.model.history.HouseListData.HouseItem;

class CheckBoxClickListener implements View.OnClickListener {
    final SecondRentalAdapter adapter;
    final CheckBox checkBox;
    final HouseItem house;
    final int position;

    CheckBoxClickListener(SecondRentalAdapter secondRentalAdapter, CheckBox checkBox, HouseItem houseItem, int position) {
        this.adapter = secondRentalAdapter;
        this.checkBox = checkBox;
        this.house = houseItem;
        this.position = position;
    }

    @Override
    public void onClick(View v) {
        // By the time onClick runs the CheckBox has already toggled, so isChecked() gives the new
        // state.
        if (checkBox.isChecked()) {
            adapter.selectedHouses.add(house);
            //用于记录每个CheckBox的状态，并保证Item在回收复用的时候不会出现混乱
            adapter.checkStates.put(position, true);
            adapter.notifyDataSetChanged();

        } else {
            if (adapter.selectedHouses.contains(house))
                adapter.selectedHouses.remove(house);
            adapter.checkStates.put(position, false);
            adapter.notifyDataSetChanged();

        }
        adapter.listener.onSelectionChanged();
    }
}
