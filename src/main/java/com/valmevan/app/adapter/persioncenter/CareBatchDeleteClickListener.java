/*
 * Forwards a click on the batch delete button to the owning adapter's deleteSelected, which
 * removes every checked row.
 */
package com.valmevan.app.adapter.persioncenter;

import android.view.View;

class CareBatchDeleteClickListener implements View.OnClickListener {
  CareBatchDeleteClickListener(CareHouseAdapter owner) {
    this.owner = owner;
  }

  private final CareHouseAdapter owner;

  @Override
  public void onClick(View v) {
    owner.deleteSelected();
  }
}
