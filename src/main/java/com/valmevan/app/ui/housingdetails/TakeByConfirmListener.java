/*
 * Handles the untakeby dialog's confirm button: passes 197 to collectUtils.collect, dismisses the
 * dialog, and opens MyTicketDetailActivity with the activity's ticketBean under "idType".
 */
package com.valmevan.app.ui.housingdetails;

import android.os.Bundle;
import android.view.View;

import com.valmevan.app.ui.personalcenter.MyTicketDetailActivity;

class TakeByConfirmListener implements View.OnClickListener {
  final ContactDialogBinder parent;
  TakeByConfirmListener(ContactDialogBinder parent) {
    this.parent = parent;
  }

  @Override
  public void onClick(View v) {
    parent.activity.collectUtils.collect(197);
    parent.dialog.dismiss();
    Bundle extras = new Bundle();
    extras.putSerializable("idType", parent.activity.ticketBean);
    // isEdit is true only when pageNumber is 1; a pageNumber of 0 or 2 gives false.
    if (parent.activity.pageNumber == 1)
      extras.putBoolean("isEdit", true);
    else
      extras.putBoolean("isEdit", false);
    parent.activity.openActivityForResultWithExtras(MyTicketDetailActivity.class, -1, extras);
  }
}
