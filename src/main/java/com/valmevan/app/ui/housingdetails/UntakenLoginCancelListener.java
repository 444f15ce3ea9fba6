/*
 * Handles the cancel button of the untakeby_login dialog: passes 198 to collectUtils.collect, then
 * dismisses the dialog.
 */
package com.valmevan.app.ui.housingdetails;

import android.view.View;

class UntakenLoginCancelListener implements View.OnClickListener {
  final ContactDialogBinder parent;
  UntakenLoginCancelListener(ContactDialogBinder parent) {
    this.parent = parent;
  }

  @Override
  public void onClick(View v) {
    parent.activity.collectUtils.collect(198);
    parent.dialog.dismiss();
  }
}
