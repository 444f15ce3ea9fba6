/*
 * Handles the cancel button of the untakeby dialog: passes 198 to collectUtils.collect, then
 * dismisses the dialog.
 */
package com.valmevan.app.ui.housingdetails;

import android.view.View;

class TakeByCancelListener implements View.OnClickListener {
  final ContactDialogBinder parent;
  TakeByCancelListener(ContactDialogBinder parent) {
    this.parent = parent;
  }

  @Override
  public void onClick(View v) {
    parent.activity.collectUtils.collect(198);
    parent.dialog.dismiss();
  }
}
