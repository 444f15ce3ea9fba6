/*
 * Copies a row checkbox's new checked state into LookHouseAdapter.checkedStates under that row's
 * position, then refreshes the list so the rebind shows it.
 */
package com.valmevan.app.adapter.persioncenter;

import android.view.View;
import android.widget.CheckBox;

class LookCheckBoxClickListener implements View.OnClickListener {
  LookCheckBoxClickListener(LookHouseAdapter owner, CheckBox checkBox, int position) {
    this.owner = owner;
    this.checkBox = checkBox;
    this.position = position;
  }

  private final LookHouseAdapter owner;
  private final CheckBox checkBox;
  private final int position;

  @Override
  public void onClick(View v) {
    // isChecked already holds the toggled value here, because CompoundButton toggles before it
    // calls the click listener.
    if (checkBox.isChecked()) {
      owner.checkedStates.put(position, true);
      owner.notifyDataSetChanged();
    } else {
      owner.checkedStates.put(position, false);
      owner.notifyDataSetChanged();
    }

  }
}
