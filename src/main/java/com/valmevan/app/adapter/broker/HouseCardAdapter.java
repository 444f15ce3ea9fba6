/*
 * Renders second-hand house rows in the shared item_tenancy_village layout: 3D marker, image,
 * title, room layout, area, a total price in 万 and an optional unit price, with the tab strip
 * always hidden. Unlike HouseAdapter, there is no ident switch: every row uses sale pricing, and
 * HouseCardClickListener always opens HouseDetail2Activity. The listener reads cityId and brokerId
 * from this adapter, and only the four-argument constructor sets them.
 */
package com.valmevan.app.adapter.broker;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.valmevan.app.R;
import com.valmevan.app.adapter.ListBaseAdapter;
import com.valmevan.app.adapter.ViewHolderUtils;
import com.valmevan.app.listing.SecondHandHouseList.SecondHandHouse;
import com.valmevan.app.utils.AppUtils;
import com.valmevan.app.utils.image.ImagePreset;

import java.util.List;

public class HouseCardAdapter extends ListBaseAdapter<SecondHandHouse> {

    /**
     * Sent as cityId_key on click; it is null with the two-argument constructor.
     */
    String cityId;
    String brokerId;

    public HouseCardAdapter(Context context, List<SecondHandHouse> dataList) {
        super(context, dataList);

    }

    public HouseCardAdapter(Context context, List<SecondHandHouse> dataList, String cityId, String brokerId) {
        super(context, dataList);


        this.cityId = cityId;
        this.brokerId = brokerId;

    }


    @Override
    protected View bindView(View view, final int position) {
        if (view == null)
            view = View.inflate(context, R.layout.item_tenancy_village, null);
        SecondHandHouse secondHandHouse = items.get(position);

        ImageView item_tenancy_village_img = (ImageView) view.findViewById(R.id.item_tenancy_village_img);
        ImageView ivSeeHouse3DHouse3 = (ImageView) view.findViewById(R.id.iv_see_house_3d_house_detail);
        TextView item_tenancy_village_title = (TextView) view.findViewById(R.id.item_tenancy_village_title);
        TextView tv_jushi = (TextView) view.findViewById(R.id.tv_jushi);
        TextView tv_mianji = (TextView) view.findViewById(R.id.tv_mianji);
        TextView item_tenancy_tv_price = (TextView) view.findViewById(R.id.item_tenancy_tv_price);
        TextView tvDanjia = (TextView) view.findViewById(R.id.item_fragment_hsv_zs_danjia);

        // Visibility is set on both branches, so a recycled row does not keep the previous house's
        // 3D marker.
        if (secondHandHouse.isHouse3DExist()){
            ivSeeHouse3DHouse3.setVisibility(View.VISIBLE);
        }else{
            ivSeeHouse3DHouse3.setVisibility(View.GONE);
        }

        if (!AppUtils.isEmptyOrNull(items.get(position).getImgurl())) {
            ImagePreset.INSTANCE.displayImage(item_tenancy_village_img, secondHandHouse.getImgurl());
        } else {
            item_tenancy_village_img.setImageDrawable(null);
        }

        if (!AppUtils.isEmptyOrNull(items.get(position).getHousetitle())) {
            item_tenancy_village_title.setText(secondHandHouse.getHousetitle());
        } else {
            item_tenancy_village_title.setText("");
        }

        // The raw counts are joined together: bedroom 2, living room 1 and toilet 1 give "2室1厅1卫".
        tv_jushi.setText(new StringBuffer().append(secondHandHouse.getBedroom()).append("室").append(secondHandHouse.getLivingroom()).append("厅").append(secondHandHouse.getToilet()).append("卫").toString());

        if (secondHandHouse.getBuildarea() != 0) {

            tv_mianji.setText(AppUtils.stripTrailingZeros(secondHandHouse.getBuildarea() + "") + "㎡");
        }

        // Here the price is numeric. Zero skips the total, and any other value goes through
        // AppUtils.formatDecimal before the 万 suffix is added.
        if (secondHandHouse.getPrice() != 0) {
            item_tenancy_tv_price.setText(AppUtils.formatDecimal(secondHandHouse.getPrice()) + "万");
        }

        // The unit price is a string. It is hidden when empty or exactly "0"; otherwise its
        // decimal part is handled by AppUtils.removeDecimalPart.
        if (!AppUtils.isEmptyOrNull(secondHandHouse.getUnitprice()) && !"0".equals(secondHandHouse.getUnitprice())) {
            tvDanjia.setVisibility(View.VISIBLE);
            tvDanjia.setText(AppUtils.removeDecimalPart(secondHandHouse.getUnitprice()) + "元/㎡");
        } else {
            tvDanjia.setVisibility(View.GONE);
        }

        LinearLayout llItemTabLayout = (LinearLayout) ViewHolderUtils.findCachedView(view, R.id.ll_item_tablayout);
        llItemTabLayout.setVisibility(View.GONE);

        // A new listener is made on each bind, so a recycled row opens the house it now shows.
        view.setOnClickListener(new HouseCardClickListener(this, position, secondHandHouse));
        return view;
    }

    private List<SecondHandHouse> getItems() {
        return items;
    }
}
