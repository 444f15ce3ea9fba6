/*
 * Binds one second-hand house to a recycled row of the house list layout: image, title, room
 * layout, area, orientation, total and unit price, community, business area and a row of tag
 * labels. Views are found through ViewHolderUtils on the row, and the fragment supplies the
 * activity used to build tags and convert dip sizes. Each text field is set or cleared on every
 * bind, because a reused row would otherwise keep the previous house's values.
 */
package com.valmevan.app.ui.owner;

import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.valmevan.app.R;
import com.valmevan.app.adapter.ListBaseAdapter;
import com.valmevan.app.adapter.ViewHolderUtils;
import com.valmevan.app.model.house.SecondHandHouse;
import com.valmevan.app.utils.AppUtils;
import com.valmevan.app.utils.image.ImagePreset;
import com.valmevan.app.utils.ResourceUtils;

import java.util.List;

/**
 * 二手房 - 房源适配器
 */
class ExpectedPriceHouseAdapter extends ListBaseAdapter<SecondHandHouse> {

    /**
     * Gives the activity used for tag views and dip sizes; getActivity() returns null once the
     * fragment is detached.
     */
    final OwnerExpectedPriceFragment fragment;

    ExpectedPriceHouseAdapter(OwnerExpectedPriceFragment fragment, Context context, List<SecondHandHouse> dataList) {
        super(context, dataList);
        this.fragment = fragment;
    }

    @Override
    protected View bindView(View convertView, int position) {
        // A null convertView means there is no row to reuse, so a new one is inflated; otherwise
        // the old row is refilled in place.
        if (convertView == null) {
            convertView = inflater.inflate(R.layout.item_house_list, null);
        }
        ImageView ivHouseList = (ImageView) ViewHolderUtils.findCachedView(convertView, R.id.iv_houselist_item);
        TextView tvTitleHouseList = (TextView) ViewHolderUtils.findCachedView(convertView, R.id.tv_title_houselist_item);
        TextView tvHouseTypeHouseList = (TextView) ViewHolderUtils.findCachedView(convertView, R.id.tv_housetype_houselist);
        TextView tvAreaHouseList = (TextView) ViewHolderUtils.findCachedView(convertView, R.id.tv_area_houselist);
        TextView tvOrientationHouseList = (TextView) ViewHolderUtils.findCachedView(convertView, R.id.tv_orientation_houselist);
        TextView tvTotalPriceHouseList = (TextView) ViewHolderUtils.findCachedView(convertView, R.id.tv_totalprice_houselist_item);
        TextView tvUnitPriceHouseList = (TextView) ViewHolderUtils.findCachedView(convertView, R.id.tv_unitprice_houselist);
        TextView tvCommunityHouseList = (TextView) ViewHolderUtils.findCachedView(convertView, R.id.tv_community_houselist);
        TextView tvBusinessAreaHouseList = (TextView) ViewHolderUtils.findCachedView(convertView, R.id.tv_businessarea_houselist);

        SecondHandHouse item = items.get(position);

        // 封面图片
        ImagePreset.INSTANCE.displayImage(ivHouseList, item.getImgurl());

        // 标题
        tvTitleHouseList.setText(item.getCommunityname());

        // 户型
        String housetype = item.getBedRoomName() + "室";
        // The text always holds the two unit characters, so the emptiness check below passes for
        // every item, e.g. names "3" and "2" give "3室2厅".
        housetype += item.getLivingRoomName() + "厅";
        if (!AppUtils.isEmptyOrNull(housetype)) {
            tvHouseTypeHouseList.setText(housetype);
        }

        // 建筑面积
        if (item.getBuildarea() > 0) {
            // Only a positive area is shown with the ㎡ unit; zero or a negative value clears the
            // field.
            tvAreaHouseList.setText(AppUtils.stripTrailingZeros(String.valueOf(item.getBuildarea())) + "㎡");
        } else {
            tvAreaHouseList.setText("");
        }

        // 朝向
        if (!AppUtils.isEmptyOrNull(item.getHeading())) {
            tvOrientationHouseList.setText(item.getHeading());
        } else {
            tvOrientationHouseList.setText("");
        }

        // 总价（/万）
        if (item.getPrice() > 0) {
            // The total price carries the 万 unit and is shown only when positive; otherwise the
            // field is cleared.
            tvTotalPriceHouseList.setText(AppUtils.formatDecimal(item.getPrice()) + "万");
        } else {
            tvTotalPriceHouseList.setText("");
        }

        // 单价（/平米）
        if (!AppUtils.isEmptyOrNull(item.getUnitprice())) {
            // The server's unit price string is shown as given, followed by yuan per square metre.
            tvUnitPriceHouseList.setText(item.getUnitprice() + "元/㎡");
        } else {
            tvUnitPriceHouseList.setText("");
        }

        // 小区名称
        if (!AppUtils.isEmptyOrNull(item.getCommunityname())) {
            tvCommunityHouseList.setText(item.getCommunityname());
        } else {
            tvCommunityHouseList.setText("");
        }

        // 商圈
        if (!AppUtils.isEmptyOrNull(item.getSqname())) {
            tvBusinessAreaHouseList.setText(item.getSqname());
        } else {
            tvBusinessAreaHouseList.setText("");
        }

        // 特色标签
        LinearLayout llTabLayout = (LinearLayout) ViewHolderUtils.findCachedView(convertView, R.id.ll_item_tablayout);
        // A recycled row still holds the previous item's tags, so they are removed before new ones
        // are added.
        llTabLayout.removeAllViews();
        if (item.getTagwall() != null) {
            for (int i = 0; i < item.getTagwall().length; i++) {
                // One TextView is built per tag string, in array order; an empty array leaves the
                // row blank.
                TextView tab = new TextView(fragment.getActivity());

                tab.setPadding(AppUtils.dipToPx(fragment.getActivity(), 4), AppUtils.dipToPx(fragment.getActivity(), 2),
                        AppUtils.dipToPx(fragment.getActivity(), 4), AppUtils.dipToPx(fragment.getActivity(), 2));
                tab.setGravity(Gravity.BOTTOM);
                tab.setText(item.getTagwall()[i]);
                tab.setTextSize(10);
                tab.setTextColor(ResourceUtils.getColor(context, R.color.house_tab_txt));
                tab.setBackgroundColor(ResourceUtils.getColor(context, R.color.bg_house_tab));
                llTabLayout.addView(tab);
                if (i != 0) {
                    // Layout params are read only after addView, because LinearLayout gives a
                    // child without params its default LinearLayout.LayoutParams there; each tag
                    // after the first gets a 4dp left gap, e.g. three tags get 0, 4 and 4dp.
                    LinearLayout.LayoutParams tabLayal = (LinearLayout.LayoutParams) tab.getLayoutParams();
                    tabLayal.leftMargin = AppUtils.dipToPx(fragment.getActivity(), 4);
                    tab.setLayoutParams(tabLayal);
                }
            }
        }
        return convertView;
    }
}
