/*
 * Receives a network reply for RentingCareAdapter and compares it with "true", taking no action on
 * either outcome.
 */
package com.valmevan.app.adapter.persioncenter;

import com.valmevan.app.net.NetCallbacks;

class NoopCallback extends NetCallbacks.NetCallback {
  NoopCallback(RentingCareAdapter owner) {
    this.owner = owner;
  }

  private final RentingCareAdapter owner;

  @Override
  public void getData(Object result, boolean fromCache) {
    // The reply must be a String; anything else throws ClassCastException here.
    onResult((String) result, fromCache);
  }

  public void onResult(String result, boolean fromCache) {
    if (result.equals("true")) {
    }
  }
}
