/*
 * Decides what a tap on a followed house does, in one of two ways set by the static
 * MyConcernActivity.houseFromCare. With 200 the screen is picking a house: rows that may not be
 * picked show a toast, and any other row becomes a ParamHouse returned as the Activity result
 * under "HOUSE_FROM_CARE" before the screen closes. Otherwise the row opens a sold, detail or
 * tenancy page, or shows a toast for states that have no page. In both paths, adapter.listMode
 * compared with TYPE_SECOND_HAND picks the second-hand rules or the rental rules.
 */
package com.valmevan.app.adapter.personal;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import com.valmevan.app.R;
import com.valmevan.app.model.history.HouseListData.HouseItem;
import com.valmevan.app.model.message.ParamHouse;
import com.valmevan.app.ui.BaseActivity;
import com.valmevan.app.ui.housingdetails.HouseDetail2Activity;
import com.valmevan.app.ui.housingdetails.SoldHousingDetailActivity;
import com.valmevan.app.ui.personalcenter.MyConcernActivity;
import com.valmevan.app.ui.tenancy.TenancyDetail2Activity;
import com.valmevan.app.utils.AppUtils;
import com.valmevan.app.utils.ResourceUtils;

/**
 * Row click for ConcernHouseAdapter. listMode 2 uses HOUSETYPE_SECOND_HAND and the house detail
 * pages. Any other mode uses HOUSETYPE_RENT, a monthly price and the tenancy page.
 */
class ConcernHouseClickListener implements View.OnClickListener {
    final ConcernHouseAdapter adapter;
    final HouseItem item;

    ConcernHouseClickListener(ConcernHouseAdapter adapter, HouseItem item) {
        this.adapter = adapter;
        this.item = item;
    }

    @Override
    public void onClick(View view) {
        if (MyConcernActivity.houseFromCare == 200) {
            String cityId, houseType, name, imgUrl, hid, houseDict, price;
            if (adapter.listMode == MyConcernActivity.TYPE_SECOND_HAND) {
                // In picking mode, second-hand rows are refused by the numeric state 2, while
                // rentals are refused by the "已成交" and "已下架" strings.
                if (item.getInfostateInt() == 2) {
                    AppUtils.showToast(ResourceUtils.getString(adapter.context, R.string.house_is_sold_out_sign));
                    return;
                } else {
                    houseType = ParamHouse.HOUSETYPE_SECOND_HAND;
                }
            } else {
                if ("已成交".equals(item.getInfostate())) {
                    AppUtils.showToast(ResourceUtils.getString(adapter.context, R.string.house_is_rented_sign));
                    return;
                } else if ("已下架".equals(item.getInfostate())) {
                    AppUtils.showToast(ResourceUtils.getString(adapter.context, R.string.house_is_sold_out_sign));
                    return;
                }
                houseType = ParamHouse.HOUSETYPE_RENT;
            }
            cityId = item.getCityid();
            name = item.getHousetitle();
            imgUrl = item.getImgurl();
            hid = String.valueOf(item.getHousesid());
            houseDict = item.getMsgHouseTypeAcreageOrientation();
            // houseType holds one of the two constants assigned above. Rent gets its price with
            // "元/月"; second-hand gets the AppUtils decimal format with "万".
            if (houseType == ParamHouse.HOUSETYPE_RENT)
                price = AppUtils.stripTrailingZeros(String.valueOf(item.getPrice())) + "元/月";
            else
                price = AppUtils.formatDecimal(item.getPrice()) + "万";
            // The adapter's context must be an Activity, since it receives the result and is
            // finished.
            ParamHouse houseParam = new ParamHouse(cityId, name, imgUrl, null, houseDict, price, hid, houseType);
            Intent intent = new Intent();
            intent.putExtra("HOUSE_FROM_CARE", houseParam);
            ((Activity) adapter.context).setResult(Activity.RESULT_OK, intent);
            ((Activity) adapter.context).finish();
        } else {
            if (adapter.listMode == MyConcernActivity.TYPE_SECOND_HAND) {
                // Second-hand rows with "已成交" still open the sold page keyed by "hid". Only "已下架"
                // is refused, and any other state opens HouseDetail2Activity keyed by "houseBean".
                // Both pages get the city under "cityId_key".
                if ("已成交".equals(item.getInfostate())) {
                    Bundle bundle = new Bundle();
                    bundle.putString("cityId_key", item.getCityid());
                    bundle.putString("hid", String.valueOf(item.getHousesid()));
                    ((BaseActivity) adapter.context).openActivityForResultWithExtras(SoldHousingDetailActivity.class, -1, bundle);
                } else if ("已下架".equals(item.getInfostate())) {
                    AppUtils.showToast(ResourceUtils.getString(adapter.context, R.string.house_is_sold_out_sign));
                } else {
                    Bundle bundle = new Bundle();
                    bundle.putString("cityId_key", item.getCityid());
                    bundle.putString("houseBean", String.valueOf(item.getHousesid()));
                    ((BaseActivity) adapter.context).openActivityForResultWithExtras(HouseDetail2Activity.class, -1, bundle);
                }
            } else {
                // Rentals in either closed state only get a toast. The rest start
                // TenancyDetail2Activity directly with a slide-in transition, which needs a
                // BaseActivity context.
                if ("已成交".equals(item.getInfostate())) {
                    AppUtils.showToast(ResourceUtils.getString(adapter.context, R.string.house_is_rented_sign));
                } else if ("已下架".equals(item.getInfostate())) {
                    AppUtils.showToast(ResourceUtils.getString(adapter.context, R.string.house_is_sold_out_sign));
                } else {
                    Intent intent = new Intent(adapter.context, TenancyDetail2Activity.class);
                    intent.putExtra("cityId_key", item.getCityid());
                    intent.putExtra("houseBean", String.valueOf(item.getHousesid()));
                    adapter.context.startActivity(intent);
                    ((BaseActivity) adapter.context).overridePendingTransition(R.anim.slide_left_in, R.anim.slide_left_exit);
                }
            }
        }
    }
}
