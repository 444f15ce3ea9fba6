/*
 * Renders rental HouseItem rows in the shared item_tenancy_village layout: image, title, room
 * layout, area and monthly rent. It then attaches a RentalHouseClickListener that opens the
 * tenancy detail screen. Rents of 10000 or more are shown in 万 per month, and smaller ones in
 * whole 元 per month. cityId and brokerId stay null unless the four-argument constructor is used.
 */
package com.valmevan.app.adapter.broker;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.valmevan.app.R;
import com.valmevan.app.adapter.ListBaseAdapter;
import com.valmevan.app.listing.HouseList.HouseItem;
import com.valmevan.app.utils.AppUtils;
import com.valmevan.app.utils.image.ImagePreset;

import java.math.BigDecimal;
import java.math.RoundingMode;
import java.util.List;

/**
 * 出租房源列表适配器
 */
public class RentalHouseAdapter extends ListBaseAdapter<HouseItem> {
    String cityId;
    String brokerId;


    public RentalHouseAdapter(Context context, List<HouseItem> h) {
        super(context, h);

    }

    public RentalHouseAdapter(Context context, List<HouseItem> h, String cityId, String brokerId) {
        super(context, h);

        this.cityId = cityId;
        this.brokerId = brokerId;
    }

    @Override
    protected View bindView(View view, final int position) {
        if (view == null)
            view = View.inflate(context, R.layout.item_tenancy_village, null);
        HouseItem rentalHouse = items.get(position);

        ImageView item_tenancy_village_img = (ImageView) view.findViewById(R.id.item_tenancy_village_img);
        TextView item_tenancy_village_title = (TextView) view.findViewById(R.id.item_tenancy_village_title);
        TextView tv_jushi = (TextView) view.findViewById(R.id.tv_jushi);
        TextView tv_mianji = (TextView) view.findViewById(R.id.tv_mianji);
        TextView prices = (TextView) view.findViewById(R.id.item_tenancy_tv_price);
        TextView tvDanjia = (TextView) view.findViewById(R.id.item_fragment_hsv_zs_danjia);

        if (!AppUtils.isEmptyOrNull(items.get(position).getImgurl())) {
            ImagePreset.INSTANCE.displayImage(item_tenancy_village_img, rentalHouse.getImgurl());
        } else {
            item_tenancy_village_img.setImageDrawable(null);
        }

        if (!AppUtils.isEmptyOrNull(items.get(position).getHousetitle())) {
            item_tenancy_village_title.setText(rentalHouse.getHousetitle());
        } else {
            item_tenancy_village_title.setText("");
        }
        // The counts are joined as returned, for example "2室1厅1卫".
        tv_jushi.setText(new StringBuffer().append(rentalHouse.getBedroom()).append("室").append(rentalHouse.getLivingroom()).append("厅").append(rentalHouse.getToilet()).append("卫").toString());
        if (rentalHouse.getArea() != 0)
            tv_mianji.setText(AppUtils.stripTrailingZeros(rentalHouse.getArea() + "") + "㎡");

        if (rentalHouse.getPrice() != 0) {
            // At 10000 or more, the rent is divided by 10000, rounded half-up to two decimal
            // places, passed through AppUtils.stripTrailingZeros and given 万/月. Below 10000, the
            // cast to int drops any fraction rather than rounding it, and 元/月 is added.
            if (rentalHouse.getPrice() >= 10000)
                prices.setText(AppUtils.stripTrailingZeros(String.valueOf(BigDecimal.valueOf(rentalHouse.getPrice() / 10000).setScale(2, RoundingMode.HALF_UP).doubleValue())) + "万/月");
            else
                prices.setText(((int) rentalHouse.getPrice()) + "元/月");
        }
        // A new listener on each bind holds both the position and the item currently shown.
        view.setOnClickListener(new RentalHouseClickListener(this, position, rentalHouse));
        return view;
    }
}
