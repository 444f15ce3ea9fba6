/*
 * Shows one community's rental deal records as an accordion list. Each row shows monthly rent,
 * signing date and area, and has a fold section holding a grid of label/value pairs rebuilt on
 * every bind. Each record's visible flag stores whether its fold is open. Opening a row clears the
 * flag on every record, sets it on the tapped one and redraws the list, so only that row stays
 * open. Closing a row just hides the tapped fold.
 */
package com.valmevan.app.adapter.housingdetails;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.widget.GridView;
import android.widget.LinearLayout;

import com.valmevan.app.R;
import com.valmevan.app.adapter.UniversalAdapter;
import com.valmevan.app.broker.ZuDealBean;
import com.valmevan.app.search.SearchFilter;
import com.valmevan.app.utils.AppUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * describe:本小区租房》成交列表适配器
 */

public class CommunityRentRecordAdapter extends UniversalAdapter<ZuDealBean> {

    /**
     * Keeps its own reference to the data list so the click handler can reset the flag on every
     * record, and so getItemCount reads from the same list.
     */
    private List<ZuDealBean> items = new ArrayList<>();

    public CommunityRentRecordAdapter(Context context, List<ZuDealBean> data) {
        super(data, context);
        this.items = data;
    }

    @Override
    public int getLayoutId(int viewType) {
        return R.layout.item_community_rent_record;
    }

    @Override
    public void convert(UniversalVH holder, final ZuDealBean record, final int position) {
        // A price of 0 is treated as unknown and left blank rather than shown as "0元/月".
        if (record.getPrice()!=0){
            holder.setText(R.id.tv_owner_sign_price_unit,record.getPrice()+"元/月");
        }else {
            holder.setText(R.id.tv_owner_sign_price_unit,"");
        }
        if (!AppUtils.isEmptyOrNull(record.getSignTime())){
            holder.setText(R.id.item_tv_owner_sign_date,"签约日期:"+record.getSignTime());
        }else {
            holder.setText(R.id.item_tv_owner_sign_date,"");
        }
        // Area is always shown, even when it is 0. It is passed through
        // AppUtils.stripTrailingZeros before the unit is added.
        holder.setText(R.id.item_tv_owner_area, "面积 " + AppUtils.stripTrailingZeros(String.valueOf(record.getArea())) + "㎡");

        List<SearchFilter> list = new ArrayList<>();
        // Only non-zero counts are added. Bedroom 2, living room 0 and toilet 1 give "2室1卫". When
        // all three are 0, no 户型 entry is added.
        StringBuilder modelStr = new StringBuilder();
        if (record.getBedroom() != 0){
            modelStr.append(record.getBedroom()+"室");
        }
        if (record.getLivingroom() != 0){
            modelStr.append(record.getLivingroom() + "厅");
        }
        if (record.getToilet() != 0){
            modelStr.append(record.getToilet() + "卫");
        }
        if (!TextUtils.isEmpty(modelStr.toString())){
            list.add(new SearchFilter("户型", modelStr.toString()));
        }
        // Each optional field becomes a grid entry only when it is non-empty, so the grid holds
        // zero to six entries in this fixed order.
        if (!AppUtils.isEmptyOrNull(record.getHeading())){//房屋朝向
            list.add(new SearchFilter("房屋朝向", record.getHeading()));
        }
        if (!AppUtils.isEmptyOrNull(record.getFloorStr())){//楼层
            list.add(new SearchFilter("楼层", record.getFloorStr()));
        }
        if (!AppUtils.isEmptyOrNull(record.getDecoratelevel())){//装修
            list.add(new SearchFilter("装修", record.getDecoratelevel()));
        }
        if (!AppUtils.isEmptyOrNull(record.getBuildyear())){//房屋年代
            list.add(new SearchFilter("年代", record.getBuildyear()));
        }
        if (!AppUtils.isEmptyOrNull(record.getFloorType())){//建筑类型
            list.add(new SearchFilter("建筑类型", record.getFloorType()));
        }
        LinearLayout ll_item_owner_fold = (LinearLayout) holder.findView(R.id.ll_item_owner_fold);
        GridView gvTradeRecord = (GridView) holder.findView(R.id.gv_expected_lease_deal);
        // A recycled row already has a RentRecordAdapter, so its entries are replaced through
        // setItems instead of creating a new adapter on every bind.
        if (gvTradeRecord.getAdapter() == null){
            gvTradeRecord.setAdapter(new RentRecordAdapter(context,list));
        }else {
            ((RentRecordAdapter)gvTradeRecord.getAdapter()).setItems(list);
        }

        // The fold visibility is set from the record's flag on every bind, because a recycled view
        // still carries the previous record's state.
        setViewVisible(record.isVisible(), ll_item_owner_fold);
        holder.findView(R.id.item_rv_owner_lease_layout).setOnClickListener(v -> {
            // Whether to open or close is decided by the fold's current on-screen visibility,
            // which matches the flag applied during the last bind.
            if (ll_item_owner_fold.getVisibility()==View.VISIBLE){
                record.setVisible(false);
                setViewVisible(false,ll_item_owner_fold);
            }else {
                // After all flags are cleared and this record's flag is set, notifyDataSetChanged
                // rebinds every row. The newly opened fold and any previously open one are redrawn
                // through setViewVisible during that rebind.
                for (int i = 0; i < items.size(); i++) {
                    items.get(i).setVisible(false);
                }
                record.setVisible(true);
                //只允许一个打开且只刷新一次ui
                notifyDataSetChanged();
            }
        });
    }
    private void setViewVisible(boolean isSelected, View ll_item_owner_sale_fold){
        if (isSelected) {
            ll_item_owner_sale_fold.setVisibility(View.VISIBLE);
        } else {
            ll_item_owner_sale_fold.setVisibility(View.GONE);
        }
    }

    @Override
    public int getItemCount() {
        return items.size();
    }
}
