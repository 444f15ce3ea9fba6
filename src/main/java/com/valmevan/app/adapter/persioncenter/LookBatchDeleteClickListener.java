/*
 * Forwards a click on the batch delete button to LookHouseAdapter.deleteSelected, which removes
 * every checked row from the database and from the list.
 */
package com.valmevan.app.adapter.persioncenter;

import android.view.View;

class LookBatchDeleteClickListener implements View.OnClickListener {
  LookBatchDeleteClickListener(LookHouseAdapter owner) {
    this.owner = owner;
  }

  private final LookHouseAdapter owner;

  @Override
  public void onClick(View view) {
    owner.deleteSelected();

  }
}
