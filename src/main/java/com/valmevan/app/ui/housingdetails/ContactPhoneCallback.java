/*
 * Saves the string result of a request into the activity's costPlus, the value that
 * ContactDialogBinder writes between brackets in the login and untakeby_login dialogs.
 */
package com.valmevan.app.ui.housingdetails;

import com.valmevan.app.net.NetCallbacks;

class ContactPhoneCallback extends NetCallbacks.NetCallback {
  final ContactBrokerActivity activity;
  ContactPhoneCallback(ContactBrokerActivity activity) {
    this.activity = activity;
  }

  @Override
  public void getData(Object result, boolean fromCache) {
    storePhone((String)result, fromCache);
  }

  public void storePhone(String customerPhone, boolean fromCache) {
    // fromCache is ignored; each response overwrites the stored coupon price.
    activity.costPlus = customerPhone;
  }
}
