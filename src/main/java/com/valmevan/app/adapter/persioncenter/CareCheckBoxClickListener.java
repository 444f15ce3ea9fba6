/*
 * Copies a row checkbox's new checked state into the adapter's checkedStates under that row's
 * position, then refreshes the list so the rebind shows the stored state.
 */
package com.valmevan.app.adapter.persioncenter;

import android.view.View;
import android.widget.CheckBox;

class CareCheckBoxClickListener implements View.OnClickListener {
  CareCheckBoxClickListener(CareHouseAdapter owner, CheckBox checkBox, int position) {
    this.owner = owner;
    this.checkBox = checkBox;
    this.position = position;
  }

  private final CareHouseAdapter owner;
  private final CheckBox checkBox;
  private final int position;

  @Override
  public void onClick(View view) {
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
