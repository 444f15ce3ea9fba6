/*
 * Decides what a tap on a house row does. While MyConcernActivity.houseFromCare is 200, the tap
 * picks the house to share: it is packed into a ParamHouse, returned as the activity result, and
 * the hosting activity finishes. Otherwise the tap opens a detail screen chosen by the adapter's
 * houseType and the house's infostate, or shows a toast for houses that cannot be opened. The
 * adapter's context must be an Activity, and a BaseActivity on the sale paths.
 */
package com.valmevan.app.adapter.personal;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.View;

import com.valmevan.app.R;
import com.valmevan.app.model.history.HouseListData.HouseItem;
import com.valmevan.app.model.message.ParamHouse;
import com.valmevan.app.ui.BaseActivity;
import com.valmevan.app.ui.housingdetails.HouseDetail2Activity;
import com.valmevan.app.ui.housingdetails.SoldHousingDetailActivity;
import com.valmevan.app.ui.personalcenter.BrowsingHistoryActivity;
import com.valmevan.app.ui.personalcenter.MyConcernActivity;
import com.valmevan.app.ui.tenancy.TenancyDetail2Activity;
import com.valmevan.app.utils.AppUtils;
import com.valmevan.app.utils.ResourceUtils;

class HouseItemClickListener implements View.OnClickListener {
    final SecondRentalAdapter adapter;
    final HouseItem house;
    /**
     * The infostate captured when the row was bound; only the share check reads it, while the
     * detail branch calls house.getInfostate() at click time.
     */
    final String infoState;

    HouseItemClickListener(SecondRentalAdapter secondRentalAdapter, HouseItem houseItem, String infoState) {
        this.adapter = secondRentalAdapter;
        this.house = houseItem;
        this.infoState = infoState;
    }

    @Override
    public void onClick(View v) {

        if (MyConcernActivity.houseFromCare == 200) {
            //转发好友
            String houseType = "";
            //type  1是售房，2是租房
            if (adapter.houseType == BrowsingHistoryActivity.TYPE_SALE) {
                //售房
                houseType = "1";
                Log.d("wh", "TextUtils.isEmpty(value)=" + house.getInfostate());
                //房源已成交、已停售或已租不能分享
                if ("已成交".equals(infoState)
                        || "已停售".equals(infoState)
                        || "已租".equals(house.getRentmodename())) {
                    // Sale houses whose captured state is "已成交" or "已停售", or whose rentmodename is
                    // "已租", cannot be shared, so the activity stays open.
                    AppUtils.showToast("不可以分享");
                    return;
                }
            } else {
                //租房
                houseType = "2";
            }

            // The price is labelled in 万 whatever the houseType. The type code is "1" for sale and
            // "2" for any other houseType, and the fourth argument is passed as null.
            ParamHouse paramHouse = new ParamHouse(house.getCityid(), house.getHousetitle(), house.getImgurl(),
                    null, house.getMsgHouseTypeAcreageOrientation(),
                    String.valueOf(house.getPrice()) + "万",
                    String.valueOf(house.getHousesid()),
                    houseType);

            Intent intent = new Intent();
            // The chosen house travels back in the result Intent under the "HOUSE_FROM_CARE"
            // extra.
            intent.putExtra("HOUSE_FROM_CARE", paramHouse);
            ((Activity) adapter.context).setResult(Activity.RESULT_OK, intent);
            ((Activity) adapter.context).finish();
            return;
        }


        if (adapter.houseType == BrowsingHistoryActivity.TYPE_SALE) {           //售房详情
            // A closed sale opens SoldHousingDetailActivity, which receives the house id under
            // "hid" rather than "houseBean"; a delisted sale only gets a toast.
            if ("已成交".equals(house.getInfostate())) {          //房源已成交
                Bundle houseDetailBundle = new Bundle();
                houseDetailBundle.putString("cityId_key", house.getCityid());
                houseDetailBundle.putString("hid", String.valueOf(house.getHousesid()));
                ((BaseActivity) adapter.context).openActivityForResultWithExtras(
                        SoldHousingDetailActivity.class, -1, houseDetailBundle);
            } else if ("已下架".equals(house.getInfostate())) {      //房源已下架
                AppUtils.showToast(ResourceUtils.getString(adapter.context, R.string.house_is_sold_out_sign));
            } else {
                Bundle houseDetailBundle = new Bundle();
                houseDetailBundle.putString("cityId_key", house.getCityid());
                houseDetailBundle.putString("houseBean", String.valueOf(house.getHousesid()));

                ((BaseActivity) adapter.context).openActivityForResultWithExtras(HouseDetail2Activity.class, -1, houseDetailBundle);
            }
        } else {            //租房详情
            // For rentals, a closed deal or a delisted house only shows a toast. Any other state
            // opens TenancyDetail2Activity with a plain startActivity, so unlike the sale screens
            // no result comes back.
            if ("已成交".equals(house.getInfostate())) {
                AppUtils.showToast(ResourceUtils.getString(adapter.context, R.string.house_is_rented_sign));
            } else if ("已下架".equals(house.getInfostate())) {
                AppUtils.showToast(ResourceUtils.getString(adapter.context, R.string.house_is_sold_out_sign));
            } else {
                Intent intent = new Intent(adapter.context, TenancyDetail2Activity.class);
                intent.putExtra("houseBean", String.valueOf(house.getHousesid()));
                intent.putExtra("cityId_key", house.getCityid());
                // overridePendingTransition must follow startActivity for the slide animation to
                // apply to this launch.
                adapter.context.startActivity(intent);
                ((BaseActivity) adapter.context).overridePendingTransition(R.anim.slide_left_in, R.anim.slide_left_exit);
            }
        }
    }
}
