/*
 * Opens HouseDetail2Activity for a browsed house, passing its house id and city id as strings,
 * with a transition animated from the tapped view.
 */
package com.valmevan.app.adapter.persioncenter;

import android.app.Activity;
import android.content.Intent;
import android.view.View;

import com.valmevan.app.animation.TransitionUtils;
import com.valmevan.app.ui.housingdetails.HouseDetail2Activity;

class LookDetailClickListener implements View.OnClickListener {
  LookDetailClickListener(LookHouseAdapter owner, int position) {
    this.owner = owner;
    this.position = position;
  }

  private final LookHouseAdapter owner;
  private final int position;

  @Override
  public void onClick(View view) {
    Intent intent = new Intent(owner.context,
            HouseDetail2Activity.class);
    intent.putExtra("houseBean",
            String.valueOf(owner.items.get(position).getHousesid()));
    intent.putExtra("cityId_key",String.valueOf(owner.items.get(position).getCityid()));
    // The cast needs owner.context to be an Activity; any other context throws ClassCastException
    // before the screen opens.
    owner.context.startActivity(intent, TransitionUtils.createTransitionOptions(
            (Activity) owner.context, view));
  }
}
