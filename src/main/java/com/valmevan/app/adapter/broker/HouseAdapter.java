/*
 * Renders HouseInfo rows in the shared item_tenancy_village layout and opens a matching detail
 * screen on tap. getIdent decides the pricing: ident 2 shows a total in 万 plus an optional unit
 * price, and any other ident shows a monthly rent in 元/月 with the unit price hidden.
 * HouseItemClickListener makes the same split to choose between HouseDetail2Activity and
 * TenancyDetail2Activity. The 3D marker, image, title, room layout and area are filled first, and
 * the tab strip is always hidden. cityId and brokerId are set only by the four-argument
 * constructor and are passed on when a row is clicked.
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
import com.valmevan.app.listing.BestHouseList.HouseInfo;
import com.valmevan.app.utils.AppUtils;
import com.valmevan.app.utils.image.ImagePreset;

import java.util.List;

public class HouseAdapter extends ListBaseAdapter<HouseInfo> {
    String cityId;
    String brokerId;


    public HouseAdapter(Context context, List<HouseInfo> dataList) {
        super(context, dataList);

    }

    public HouseAdapter(Context context, List<HouseInfo> dataList, String cityId, String brokerId) {
        super(context, dataList);

        this.cityId = cityId;
        this.brokerId = brokerId;

    }

    @Override
    protected View bindView(View view, final int position) {
        if (view == null)
            view = View.inflate(context, R.layout.item_tenancy_village, null);
        HouseInfo tenancyHouse = items.get(position);

        ImageView item_tenancy_village_img = (ImageView) view.findViewById(R.id.item_tenancy_village_img);
        ImageView ivSeeHouse3DHouse3 = (ImageView) view.findViewById(R.id.iv_see_house_3d_house_detail);
        TextView item_tenancy_village_title = (TextView) view.findViewById(R.id.item_tenancy_village_title);
        TextView tv_jushi = (TextView) view.findViewById(R.id.tv_jushi);
        TextView tv_mianji = (TextView) view.findViewById(R.id.tv_mianji);
        TextView item_tenancy_tv_price = (TextView) view.findViewById(R.id.item_tenancy_tv_price);
        TextView tvDanjia = (TextView) view.findViewById(R.id.item_fragment_hsv_zs_danjia);

        // Visibility is set on both branches, so a reused row loses the marker of its previous
        // item.
        if (tenancyHouse.isHouse3DExist()){
            ivSeeHouse3DHouse3.setVisibility(View.VISIBLE);
        }else{
            ivSeeHouse3DHouse3.setVisibility(View.GONE);
        }

        if (!AppUtils.isEmptyOrNull(items.get(position).getImgurl())) {
            ImagePreset.INSTANCE.displayImage(item_tenancy_village_img, tenancyHouse.getImgurl());
        } else {
            item_tenancy_village_img.setImageDrawable(null);
        }

        if (!AppUtils.isEmptyOrNull(items.get(position).getHousetitle())) {
            item_tenancy_village_title.setText(tenancyHouse.getHousetitle());
        } else {
            item_tenancy_village_title.setText("");
        }

        // The room counts are joined as they are: bedroom 3, living room 2 and toilet name "1"
        // give "3室2厅1卫". StringBuffer.append writes any null part as "null".
        tv_jushi.setText(new StringBuffer().append(tenancyHouse.getBedroom()).append("室").append(tenancyHouse.getLivingroom()).append("厅").append(tenancyHouse.getToiletName()).append("卫").toString());

        if (tenancyHouse.getBuildarea() != 0) {
            tv_mianji.setText(AppUtils.stripTrailingZeros(tenancyHouse.getBuildarea() + "") + "㎡");
        }

        if (tenancyHouse.getIdent() == 2) {
            if (!AppUtils.isEmptyOrNull(tenancyHouse.getPrice())) {
                // Double.parseDouble parses the price string before it is formatted, so the string
                // must hold a number or a NumberFormatException is thrown.
                item_tenancy_tv_price.setText(AppUtils.formatDecimal(Double.parseDouble(tenancyHouse.getPrice())) + "万");
            }

            // The unit price shows only when it is non-empty and not exactly the string "0".
            if (!AppUtils.isEmptyOrNull(tenancyHouse.getUnitprice()) && !"0".equals(tenancyHouse.getUnitprice())) {
                tvDanjia.setVisibility(View.VISIBLE);
                tvDanjia.setText(AppUtils.removeDecimalPart(tenancyHouse.getUnitprice()) + "元/㎡");
            } else {
                tvDanjia.setVisibility(View.GONE);
            }

        } else {
            if (!AppUtils.isEmptyOrNull(tenancyHouse.getPrice())) {
                // The rent string goes to AppUtils.stripTrailingZeros without being parsed, then
                // gets the 元/月 suffix.
                item_tenancy_tv_price.setText(AppUtils.stripTrailingZeros(tenancyHouse.getPrice()) + "元/月");
            }

            tvDanjia.setVisibility(View.GONE);
        }

        LinearLayout llItemTabLayout = (LinearLayout) ViewHolderUtils.findCachedView(view, R.id.ll_item_tablayout);
        llItemTabLayout.setVisibility(View.GONE);

        // The listener also holds this HouseInfo and uses it for the ident check and the whouseid
        // extra.
        view.setOnClickListener(new HouseItemClickListener(this, position, tenancyHouse));

        return view;
    }

    /**
     * Exposes the adapter's live backing list.
     */
    public List<HouseInfo> getItems() {
        return items;
    }
}
