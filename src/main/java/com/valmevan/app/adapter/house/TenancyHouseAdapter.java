/*
 * Fills item_tenancy_village rows from RentCommunityInfo.RentHouse entries: image, title, room
 * counts, area, monthly price and up to three tag labels. Each bind also attaches a new
 * TenancyHouseClickListener holding the row's position. The listener reads this adapter's item
 * list and cityId only when it is clicked, so it sees their values at that moment.
 */
package com.valmevan.app.adapter.house;

import android.content.Context;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.valmevan.app.R;
import com.valmevan.app.adapter.ListBaseAdapter;
import com.valmevan.app.adapter.ViewHolderUtils;
import com.valmevan.app.broker.RentCommunityInfo;
import com.valmevan.app.utils.AppUtils;
import com.valmevan.app.utils.ResourceUtils;
import com.valmevan.app.utils.image.ImagePreset;

import java.util.List;

/**
 * List adapter for RentCommunityInfo.RentHouse rows. cityId is set only by the three-argument constructor
 * and stays null with the other one. The click listener forwards it to the detail screen.
 */
public class TenancyHouseAdapter extends ListBaseAdapter<RentCommunityInfo.RentHouse> {

    /**
     * Package-private so TenancyHouseClickListener can pass it on as the city extra.
     */
    String cityId;

    public TenancyHouseAdapter(Context context, List<RentCommunityInfo.RentHouse> list) {
        super(context, list);
    }

    public TenancyHouseAdapter(Context context, List<RentCommunityInfo.RentHouse> list , String cityId) {
        super(context, list);
        this.cityId = cityId;
    }

    /**
     * Returns the items list itself, not a copy; the click listener looks up rows through it.
     */
    public List<RentCommunityInfo.RentHouse> getItems() {
        return items;
    }

    @Override
    protected View bindView(View itemView, int position) {
        // A null view means there is nothing to reuse; otherwise a recycled row is rebound, which
        // is why every field below is either set or cleared.
        if (itemView == null) {
            itemView = View.inflate(context, R.layout.item_tenancy_village, null);
        }
        if (getCount() > 2){
        }
        final RentCommunityInfo.RentHouse houseBean = items.get(position);
        ImageView imgUrl = (ImageView) itemView.findViewById(R.id.item_tenancy_village_img);             //小区图片地址
        TextView Communityname = (TextView) itemView.findViewById(R.id.item_tenancy_village_title);            //小区名称
        TextView bedcrap = (TextView) itemView.findViewById(R.id.tv_jushi);                              // 室数
        TextView area = (TextView) itemView.findViewById(R.id.tv_mianji);                              // 面积
        TextView price = (TextView) itemView.findViewById(R.id.item_tenancy_tv_price);            // 价格
        // A null or empty image URL clears the image view.
        if (!AppUtils.isEmptyOrNull(items.get(position).getImgurl())) {
            ImagePreset.INSTANCE.displayImage(imgUrl, houseBean.getImgurl());
        } else {
            imgUrl.setImageDrawable(null);
        }
        // The title text is getHousetitle, but it is set only when getCommunityname is non-empty,
        // and cleared otherwise.
        if (!AppUtils.isEmptyOrNull(items.get(position).getCommunityname())) {
            Communityname.setText(houseBean.getHousetitle());
        } else {
            Communityname.setText("");
        }
        // Bedrooms, living rooms and toilets are joined with 室, 厅 and 卫, so values 2, 1 and 1 give
        // "2室1厅1卫".
        bedcrap.setText(new StringBuffer().append(houseBean.getBedRoomName()).append("室")
                .append(houseBean.getLivingRoomName()).append("厅").append(houseBean.getToiletName()).append("卫").toString());

        // A zero area counts as missing, and the field is cleared.
        if (houseBean.getArea() != 0) {
            // The area is turned into a string with +"" before stripTrailingZeros gets it, and ㎡
            // is added after.
            area.setText(AppUtils.stripTrailingZeros(houseBean.getArea() + "") + "㎡");
        } else {
            area.setText("");
        }

        // The int cast drops any fraction, so 2500.9 shows as "2500元/月". A zero price clears the
        // field.
        if (houseBean.getPrice() != 0){
            price.setText((int)houseBean.getPrice() + "元/月");
        } else {
            price.setText("");
        }

        // 获取标签
        LinearLayout ll_layout_tabs = ViewHolderUtils.findCachedView(itemView,R.id.ll_item_tablayout);
        List<String> getTabs = items.get(position).getTagwall();
        // The tags are always emptied first, so labels from the row this view showed before
        // neither remain nor pile up.
        ll_layout_tabs.removeAllViews();
        // Only the first entry is tested: a null list, an empty list or an empty first entry shows
        // no labels, while empty entries after the first still get one.
        if (null != getTabs && getTabs.size() > 0 && !TextUtils.isEmpty(getTabs.get(0))) {
            // i != 3 caps the labels at three, so five tags give indices 0, 1 and 2 only.
            for (int i = 0; i < getTabs.size()&&i!=3; i++) {
                TextView tabTextView = new TextView(context);
                tabTextView.setPadding(AppUtils.dipToPx(context,4), AppUtils.dipToPx(context,2), AppUtils.dipToPx(context,4), AppUtils.dipToPx(context,2));
                tabTextView.setGravity(Gravity.CENTER);
                tabTextView.setText(getTabs.get(i));
                tabTextView.setTextSize(10.0f);
                tabTextView.setLines(1);
                tabTextView.setEllipsize(TextUtils.TruncateAt.END);
                tabTextView.setTextColor(ResourceUtils.getColor(context,R.color.house_tab_txt));
                tabTextView.setBackgroundColor(ResourceUtils.getColor(context,R.color.bg_house_tab));
                // Adding the view first lets the LinearLayout give the new TextView its default
                // LinearLayout.LayoutParams, which the cast below relies on.
                ll_layout_tabs.addView(tabTextView);
                if (i != 0) {
                    LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) tabTextView.getLayoutParams();
                    // A 4dp gap goes before every label except the first.
                    params.leftMargin = AppUtils.dipToPx(context,4);
                    tabTextView.setLayoutParams(params);
                }
            }
        }

        // A new listener is set on each bind, replacing the one left from the view's earlier
        // position.
        itemView.setOnClickListener(new  TenancyHouseClickListener(this,position));

        return itemView;
    }

}
