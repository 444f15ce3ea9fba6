/*
 * Passes a row's delete tap to LookHouseAdapter.deleteHouse with the position captured at bind
 * time, removing that one house's record.
 */
package com.valmevan.app.adapter.persioncenter;

import android.view.View;

class LookItemDeleteClickListener implements View.OnClickListener {
  LookItemDeleteClickListener(LookHouseAdapter owner, int position) {
    this.owner = owner;
    this.position = position;
  }

  private final LookHouseAdapter owner;
  private final int position;

  @Override
  public void onClick(View v) {
    owner.deleteHouse(position);
  }
}
