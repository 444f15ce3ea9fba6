/*
 * Handles a tap on one row of CareHouseAdapter in one of two ways, chosen by adapter.pendingCode.
 * With 200 it packs the row's house into a ParamHouse, returns it as the Activity result under
 * "HOUSE_FROM_CARE" and closes that Activity. Otherwise it stores the house id through
 * DatabaseManager with HouseCareRecord and opens a detail page picked by the row's infostate. The
 * row is read from adapter.items at tap time by the stored position.
 */
package com.valmevan.app.adapter.persioncenter;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;

import com.valmevan.app.db.DatabaseManager;
import com.valmevan.app.model.history.HouseCareRecord;
import com.valmevan.app.model.message.ParamHouse;
import com.valmevan.app.ui.BaseActivity;
import com.valmevan.app.ui.housingdetails.HousingDetailsActivity;
import com.valmevan.app.ui.housingdetails.SoldHousingDetailActivity;

import org.xutils.ex.DbException;

class HouseItemClickListener implements View.OnClickListener {
    final CareHouseAdapter adapter;
    final int position;

    HouseItemClickListener(CareHouseAdapter adapter, int position) {
        this.adapter = adapter;
        this.position = position;
    }

    @Override
    public void onClick(View view) {
        if (adapter.pendingCode == 200) {
            String state = adapter.items.get(position).getInfostate();
            // TextUtils.isEmpty guards against null before equals. Only the exact state "类型" gives
            // type "1"; anything else, null included, gives "2".
            String houseType = (!TextUtils.isEmpty(state) && state.equals("类型")) ? "1" : "2";
            String name = adapter.items.get(position).getHousetitle();
            String imgUrl = adapter.items.get(position).getImgurl();
            // With bedroom 3, living room 2, toilet 1 and area 89 this gives "3室2厅1卫·89/㎡·"
            // followed by the heading.
            String houseDict = adapter.items.get(position).getBedRoomName() + "室" +
                    adapter.items.get(position).getLivingRoomName() + "厅" +
                    adapter.items.get(position).getToiletName() + "卫" + "·" +
                    adapter.items.get(position).getBuildarea() + "/㎡" + "·" +
                    adapter.items.get(position).getHeading();
            String price = String.valueOf(adapter.items.get(position).getPrice()) + "万";
            String hid = String.valueOf(adapter.items.get(position).getHousesid());
            ParamHouse houseParam = new ParamHouse(name, imgUrl, null, houseDict, price, hid, houseType);
            Intent intent = new Intent();
            // The adapter's context must be an Activity, since the result is set on it and it is
            // then finished.
            intent.putExtra("HOUSE_FROM_CARE", houseParam);
            ((Activity) adapter.context).setResult(Activity.RESULT_OK, intent);
            ((Activity) adapter.context).finish();
        } else {
            try {
                // A DbException is only printed, so the detail page still opens when the record
                // fails to save.
                DatabaseManager.INSTANCE.insert(String.valueOf(adapter.items.get(position).getHousesid()), HouseCareRecord.class);
            } catch (DbException e) {
                e.printStackTrace();
            }
            // The sold page gets the id under "hid" and the other page gets it under "houseBean".
            // Both paths need a BaseActivity context.
            if ("已成交".equals(adapter.items.get(position).getInfostate())) {
                Bundle bundle = new Bundle();
                bundle.putString("hid", String.valueOf(adapter.items.get(position).getHousesid()));
                ((BaseActivity) adapter.context).openActivityWithExtras(SoldHousingDetailActivity.class, bundle);
            } else {
                Bundle bundle = new Bundle();
                bundle.putString("houseBean", String.valueOf(adapter.items.get(position).getHousesid()));
                ((BaseActivity) adapter.context).openActivityWithExtras(HousingDetailsActivity.class, bundle);
            }
        }
    }
}
