/*
 * Binds deal records into item_agent_detail_record rows and switches labels and price units on
 * dealType. When dealType is "sell", a row is marked 已售 and shows a total price in 万 plus a price
 * per square metre. Any other value, including the null left by the two-argument constructor,
 * marks the row 已租 and shows a monthly rent in 元/月. Both kinds then share the same steps: a title
 * built from community name, layout and area, then orientation, floor type, signing date, and a
 * dot that shows only when both orientation and floor exist.
 */
package com.valmevan.app.adapter.broker;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.valmevan.app.R;
import com.valmevan.app.adapter.ListBaseAdapter;
import com.valmevan.app.listing.DealInfo.DealRecord;
import com.valmevan.app.utils.AppUtils;

import java.util.List;

/**
 * 成交记录列表（"sell" 为已售，其余为已租）
 */
public class DealRecordAdapter extends ListBaseAdapter<DealRecord> {
    /**
     * Compared as "sell".equals(dealType), so a null value falls to the rental branch without
     * throwing.
     */
    private String dealType;
    private String cityId;

    public List<DealRecord> getItems() {
        return items;
    }

    public DealRecordAdapter(Context context, List<DealRecord> dataList) {
        super(context, dataList);


    }
    public DealRecordAdapter(Context context, List<DealRecord> dataList, String cityId, String typeA) {
        super(context, dataList);

        this.cityId=cityId;
        this.dealType=typeA;

    }

    @Override
    protected View bindView(View view, int position) {
        if (view == null)
            view = View.inflate(context, R.layout.item_agent_detail_record, null);
        DealRecord recordEntity = items.get(position);

        TextView mTvDealFlagSell = (TextView) view.findViewById(R.id.tv_item_deal_flag);
        TextView mTvContent = (TextView) view.findViewById(R.id.tv_item_deal_title);
        TextView mTvDirection = (TextView) view.findViewById(R.id.tv_item_deal_orientation);
        ImageView mImgDot = (ImageView) view.findViewById(R.id.dot_1);
        TextView mTvRoomFloor = (TextView) view.findViewById(R.id.tv_item_deal_floor);//楼层
        
        TextView mTvSellTotalPrice = (TextView) view.findViewById(R.id.item_agent_detail_total_price);//出售总价
        TextView mTvSellPrice = (TextView) view.findViewById(R.id.tv_item_deal_price);//出售单价
        TextView mTvSellDate = (TextView) view.findViewById(R.id.tv_item_deal_date);//出售日期

        //设置数据
        if ("sell".equals(dealType)) {
            mTvDealFlagSell.setText("已售");

            if (!AppUtils.isEmptyOrNull(recordEntity.getPrice()))
                mTvSellTotalPrice.setText(recordEntity.getPrice()+"万");
            else
                mTvSellTotalPrice.setText("暂无");

            if (!AppUtils.isEmptyOrNull(recordEntity.getAverageprice()))
                mTvSellPrice.setText(recordEntity.getAverageprice() + "元/㎡");
            else
                mTvSellPrice.setText("");

        } else {
            mTvDealFlagSell.setText("已租");

            if (!AppUtils.isEmptyOrNull(recordEntity.getPrice()))
                mTvSellTotalPrice.setText(recordEntity.getPrice() + "元/月");
            else
                mTvSellTotalPrice.setText("暂无");
            
            // The unit price is cleared here first; the shared step below fills it again when an
            // average price exists.
            mTvSellPrice.setText("");
        }

        //设置楼盘名，户型，面积
        String strTitle = "";

        // Each piece is added only when present, with fixed spacing. Community "Sunny", bedroom
        // "3", living room "2" and area "89" give "Sunny   3室2厅  89㎡". Without a living room
        // count, two spaces take its place, giving "Sunny   3室  89㎡".
        if (!AppUtils.isEmptyOrNull(recordEntity.getCommunityname()))
            strTitle += (recordEntity.getCommunityname() + "   ");


        if (!AppUtils.isEmptyOrNull(recordEntity.getBedroom()))
            strTitle += recordEntity.getBedroom() + "室";

        if (!AppUtils.isEmptyOrNull(recordEntity.getLivingroom()))
            strTitle += recordEntity.getLivingroom() + "厅  ";
        else
            strTitle += "  ";


        if (!AppUtils.isEmptyOrNull(recordEntity.getArea()))
            strTitle += recordEntity.getArea() + "㎡";

        mTvContent.setText(strTitle);

        //设置朝向
        if (!AppUtils.isEmptyOrNull(recordEntity.getHeading()))
            mTvDirection.setText(recordEntity.getHeading());
        else
            mTvDirection.setText("");

        //楼层
        String strFloor = "";

        // strFloor stays empty when there is no floor type, and the dot check below reads it.
        if (!AppUtils.isEmptyOrNull(recordEntity.getFloortype()))
            strFloor = (recordEntity.getFloortype());

        mTvRoomFloor.setText(strFloor);//楼层
        // This runs for both deal types and replaces the unit price set above whenever an average
        // price is present. When there is none, the text set in the branch above stays.
        if (!AppUtils.isEmptyOrNull(recordEntity.getAverageprice()))
            mTvSellPrice.setText(recordEntity.getAverageprice() + "元/㎡");

        //设置交易成交时间
        if (!AppUtils.isEmptyOrNull(recordEntity.getSigntime())) {

            mTvSellDate.setText("成交日期：" + recordEntity.getSigntime());
        } else {
            mTvSellDate.setText("成交日期：暂无");
        }


        //底部小圆点是否显示
        if (AppUtils.isEmptyOrNull(mTvDirection.getText().toString()) || AppUtils.isEmptyOrNull(strFloor)) {
            // The dot is hidden unless both orientation and floor are non-empty. The orientation
            // is read back from the TextView that was just set.
            mImgDot.setVisibility(View.GONE);
        } else {
            mImgDot.setVisibility(View.VISIBLE);
        }
        return view;
    }

}
