/*
 * Handles a tap on a rented-house row of RentingCareAdapter, choosing between two outcomes by the
 * adapter's editState. At 200 the house is packed into a ParamHouse, handed back as the calling
 * activity's result, and that activity finishes. Otherwise a ShareContent is stored on the adapter
 * and TenancyDetail2Activity opens with an animated transition.
 */
package com.valmevan.app.adapter.persioncenter;

import android.app.Activity;
import android.content.Intent;
import android.view.View;

import com.valmevan.app.animation.TransitionUtils;
import com.valmevan.app.broker.ShareContent;
import com.valmevan.app.model.message.ParamHouse;
import com.valmevan.app.ui.tenancy.TenancyDetail2Activity;

class LookItemClickListener implements View.OnClickListener {
  LookItemClickListener(RentingCareAdapter owner, int position) {
    this.owner = owner;
    this.position = position;
  }

  private final RentingCareAdapter owner;
  private final int position;

  @Override
  public void onClick(View view) {
    // Any value other than 200 takes the detail branch. In the result branch the summary joins
    // room counts, area and heading: 2, 1 and 1 rooms, area 75 and heading S give 2室1厅1卫·75/㎡·S,
    // and price 3000 gives 3000元/月.
    if (owner.editState == 200) {
      // Return the selected house to the calling screen
      ParamHouse paramHouse = new ParamHouse(owner.items.get(position).getHousetitle(),
              owner.items.get(position).getImgurl(),
              null,
              owner.items.get(position).getBedroom() + "室" + owner.items.get(position).getLivingroom() + "厅" + owner.items.get(position).getToilet() + "卫·"
                      + owner.items.get(position).getArea() + "/㎡·" + owner.items.get(position).getHeading(),
              owner.items.get(position).getPrice() + "元/月",
              String.valueOf(owner.items.get(position).getHousesid()),
              ParamHouse.HOUSETYPE_RENT);
      // owner.context must be an Activity, or the cast throws.
      Intent intent = new Intent();
      intent.putExtra("HOUSE_FROM_CARE", paramHouse);
      ((Activity) owner.context).setResult(Activity.RESULT_OK, intent);
      ((Activity) owner.context).finish();

    } else {

      // The ShareContent is built from community name, house id and item id, with the other two
      // slots null.
      owner.imageLoader = new ShareContent(owner.items.get(position).getCommunityname(),
              null, String.valueOf(owner.items.get(position).getHousesid()),
              null, String.valueOf(owner.items.get(position).getId()));
      Intent intent = new Intent(owner.context, TenancyDetail2Activity.class);
      intent.putExtra("houseBean",
              String.valueOf(owner.items.get(position).getHousesid()));
      // This branch also casts context to Activity to build the transition options.
      owner.context.startActivity(intent, TransitionUtils.createTransitionOptions(
              (Activity) owner.context, view));
    }
  }
}
