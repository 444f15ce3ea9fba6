/*
 * Binds one rental house to a recycled house list row: image, title, room layout, area,
 * orientation, monthly rent, community, business area, rent mode and tag labels. Each field is set
 * or cleared on every bind, because a reused row would otherwise keep the previous house's text.
 * The fragment supplies the activity for tag views, drawables and dip sizes, and its tabIcons
 * array gives each tag its background by position.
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
import com.valmevan.app.model.house.RentHouse;
import com.valmevan.app.utils.AppUtils;
import com.valmevan.app.utils.image.ImagePreset;
import com.valmevan.app.utils.ResourceUtils;

import java.util.List;

/**
 * 租房 - 房源列表适配器
 */
class RentHouseAdapter extends ListBaseAdapter<RentHouse> {

    /**
     * Needed during binding for getActivity() and for the tabIcons array.
     */
    final OwnerExpectedPriceFragment fragment;

    RentHouseAdapter(OwnerExpectedPriceFragment fragment, Context context, List<RentHouse> dataList) {
        super(context, dataList);
        this.fragment = fragment;
    }

    @Override
    protected View bindView(View convertView, int position) {
        // Only a null convertView inflates a new row; a recycled one is refilled in place.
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

        RentHouse item = items.get(position);

        // 封面图片
        ImagePreset.INSTANCE.displayImage(ivHouseList, item.getImgurl());

        // 标题
        tvTitleHouseList.setText(item.getCommunityname());

        // 户型
        String housetype = item.getBedRoomName() + "室";
        // The text always contains both unit characters, so the check below passes, e.g. "2" and
        // "1" give "2室1厅".
        housetype += item.getLivingRoomName() + "厅";
        if (!AppUtils.isEmptyOrNull(housetype)) {
            tvHouseTypeHouseList.setText(housetype);
        }

        // 建筑面积
        if (item.getArea() > 0) {
            // The area is shown as its raw value with ㎡, and only when positive.
            tvAreaHouseList.setText(item.getArea() + "㎡");
        } else {
            tvAreaHouseList.setText("");
        }

        // 朝向
        if (!AppUtils.isEmptyOrNull(item.getHeading())) {
            tvOrientationHouseList.setText(item.getHeading());
        } else {
            tvOrientationHouseList.setText("");
        }

        // 租金（/月）
        if (item.getPrice() > 0) {
            // The rent is cast to int, dropping any fraction, e.g. 3500.8 shows as "3500元/月"; zero
            // or negative clears the field.
            tvTotalPriceHouseList.setText((int) item.getPrice() + "元/月");
        } else {
            tvTotalPriceHouseList.setText("");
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

        // 租赁方式
        TextView tvRentMode = (TextView) ViewHolderUtils.findCachedView(convertView, R.id.tv_unitprice_houselist);
        tvRentMode.setText(item.getRentmodename());
        tvRentMode.setBackground(ResourceUtils.getDrawable(fragment.getActivity(), R.drawable.bg_tab_house_unselect_shape));
        tvRentMode.setPadding(AppUtils.dipToPx(fragment.getActivity(), 2), AppUtils.dipToPx(fragment.getActivity(), 1), AppUtils.dipToPx(fragment.getActivity(), 2), AppUtils.dipToPx(fragment.getActivity(), 1));

        // 特色标签
        LinearLayout llTabLayout = (LinearLayout) ViewHolderUtils.findCachedView(convertView, R.id.ll_item_tablayout);
        // Removes the tags left from the previous item bound to this recycled row.
        llTabLayout.removeAllViews();
        if (item.getTagwall() != null) {
            for (int i = 0; i < item.getTagwall().length; i++) {
                TextView tab = new TextView(fragment.getActivity());

                tab.setPadding(AppUtils.dipToPx(fragment.getActivity(), 4), AppUtils.dipToPx(fragment.getActivity(), 2),
                        AppUtils.dipToPx(fragment.getActivity(), 4), AppUtils.dipToPx(fragment.getActivity(), 2));
                tab.setGravity(Gravity.BOTTOM);
                tab.setText(item.getTagwall()[i]);
                tab.setTextSize(10);
                tab.setTextColor(ResourceUtils.getColor(fragment.getActivity(), R.color.normal_grey2));
                // Tag i takes the background at tabIcons[i], so a tag's position decides its look.
                tab.setBackground(ResourceUtils.getDrawable(fragment.getActivity(), fragment.tabIcons[i]));
                llTabLayout.addView(tab);
                if (i != 0) {
                    // Params exist only after addView gives the tag LinearLayout defaults; each
                    // tag after the first gets a 4dp left gap.
                    LinearLayout.LayoutParams tabLayal = (LinearLayout.LayoutParams) tab.getLayoutParams();
                    tabLayal.leftMargin = AppUtils.dipToPx(fragment.getActivity(), 4);
                    tab.setLayoutParams(tabLayal);
                }
            }
        }
        return convertView;
    }
}
