/*
 * Handles the login dialog's confirm button: dismisses the dialog, opens LoginActivity through
 * openActivityForResult with 332, then passes 193 to collectUtils.collect.
 */
package com.valmevan.app.ui.housingdetails;

import android.view.View;

import com.valmevan.app.ui.login.LoginActivity;

class LoginConfirmListener implements View.OnClickListener {
  final ContactDialogBinder parent;
  LoginConfirmListener(ContactDialogBinder parent) {
    this.parent = parent;
  }

  @Override
  public void onClick(View v) {
    parent.dialog.dismiss();
    parent.activity.openActivityForResult(LoginActivity.class, 332);
    parent.activity.collectUtils.collect(193);
  }
}
