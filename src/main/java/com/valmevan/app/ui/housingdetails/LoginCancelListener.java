/*
 * Handles the cancel button of the login dialog: dismisses the dialog, then passes 196 to
 * collectUtils.collect.
 */
package com.valmevan.app.ui.housingdetails;

import android.view.View;

class LoginCancelListener implements View.OnClickListener {
  final ContactDialogBinder parent;
  LoginCancelListener(ContactDialogBinder parent) {
    this.parent = parent;
  }

  @Override
  public void onClick(View v) {
    parent.dialog.dismiss();
    parent.activity.collectUtils.collect(196);
  }
}
