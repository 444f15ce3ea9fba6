/*
 * Opens AddRemarkActivity for one followed house, passing its house id, its community id and the
 * remark text the row currently shows.
 */
package com.valmevan.app.adapter.persioncenter;

import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import com.valmevan.app.ui.personalcenter.AddRemarkActivity;

class CareRemarkClickListener implements View.OnClickListener {
  CareRemarkClickListener(CareHouseAdapter owner, int position, TextView remarkView) {
    this.owner = owner;
    this.position = position;
    this.remarkView = remarkView;
  }

  private final CareHouseAdapter owner;
  private final int position;
  private final TextView remarkView;

  @Override
  public void onClick(View view) {
    Intent intent = new Intent(owner.getContext(), AddRemarkActivity.class);
    intent.putExtra("houseId", owner.items.get(position).getHousesid());
    intent.putExtra("Communityid", owner.items.get(position).getCommunityid());
    // Sends whatever the view shows, so an item with no remark passes the placeholder text rather
    // than an empty string.
    intent.putExtra("text", remarkView.getText());
    owner.context.startActivity(intent);
  }
}
