/*
 * On a reply of exactly "true", sends a list-refresh broadcast through the owning
 * RentingCareAdapter's context; any other reply does nothing.
 */
package com.valmevan.app.adapter.persioncenter;

import android.content.Intent;

import com.valmevan.app.net.NetCallbacks;

class RefreshCallback extends NetCallbacks.NetCallback {
  RefreshCallback(RentingCareAdapter owner) {
    this.owner = owner;
  }

  private final RentingCareAdapter owner;

  @Override
  public void getData(Object result, boolean fromCache) {
    // The reply must be a String, or the cast throws; a null reply would throw in onResult when
    // equals is called on it.
    onResult((String) result, fromCache);
  }

  public void onResult(String result, boolean fromCache) {
    if (result.equals("true")) {
      Intent intent = new Intent();
      intent.putExtra("key", "更新列表");
      intent.setAction("gengxin更新租房列表");
      owner.context.sendBroadcast(intent);
    }
  }
}
