package com.valmevan.app.ui.housingdetails;

import com.valmevan.app.net.NetCallbacks;

class ContactPhoneCallback extends NetCallbacks.NetCallback {
  final ContactBrokerActivity activity;
  ContactPhoneCallback(ContactBrokerActivity activity) {
    this.activity = activity;
  }

  @Override
  public void getData(Object result, boolean isRefresh) {
    // A payload that is not a String throws ClassCastException here.
    storePhone((String)result, isRefresh);
  }

  public void storePhone(String customerPhone, boolean isRefresh) {
    // isRefresh is ignored; each response overwrites the stored coupon price.
    activity.costPlus = customerPhone;
  }
}
