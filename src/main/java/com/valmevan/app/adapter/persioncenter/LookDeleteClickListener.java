/*
 * Handles a row's delete tap for RentingCareAdapter by calling cancelCare with the position
 * captured when the row was bound.
 */
package com.valmevan.app.adapter.persioncenter;

import android.view.View;

class LookDeleteClickListener implements View.OnClickListener {
  LookDeleteClickListener(RentingCareAdapter owner, int position) {
    this.owner = owner;
    this.position = position;
  }

  private final RentingCareAdapter owner;
  private final int position;

  @Override
  public void onClick(View v) {
    // 删除
    owner.cancelCare(position);

  }
}
