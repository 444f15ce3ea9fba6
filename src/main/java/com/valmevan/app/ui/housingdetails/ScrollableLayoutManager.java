/*
 * A LinearLayoutManager that always reports vertical scrolling as allowed, whatever its
 * orientation; the base class answers true only for a vertical orientation.
 */
package com.valmevan.app.ui.housingdetails;

import android.content.Context;
import android.support.v7.widget.LinearLayoutManager;

class ScrollableLayoutManager extends LinearLayoutManager {
  final ContactBrokerActivity activity;
  ScrollableLayoutManager(ContactBrokerActivity activity, Context context) {
    super(context);
    this.activity = activity;
  }

  @Override
  public boolean canScrollVertically() {
    return true;
  }
}
