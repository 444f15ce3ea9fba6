/*
 * Lists HouseList.HouseItem sales as timeline rows. The position-based view type, the "暂无"
 * placeholders, the unit suffixes and the click into SoldHousingDetailActivity with a "hid" extra
 * all work as they do for signed records. Two things differ: the total price is first parsed as a
 * number and passed through formatDecimal, and a null list counts as zero rows.
 */
package com.valmevan.app.adapter.community;

import android.content.Context;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.valmevan.app.R;
import com.valmevan.app.community.HouseList;
import com.valmevan.app.ui.housingdetails.SoldHousingDetailActivity;
import com.valmevan.app.utils.AppUtils;

import java.util.List;

public class HouseRecordTimeAdapter extends RecyclerView.Adapter {
    private List<HouseList.HouseItem> records;
    private Context context;


    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        bindRecordHolder((TransactionRecordViewHolder) holder, position);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return createRecordHolder(parent, viewType);
    }

    public HouseRecordTimeAdapter(List<HouseList.HouseItem> records, Context context) {
        this.records = records;
        this.context = context;
    }

    public void setRecords(List<HouseList.HouseItem> records) {
        this.records = records;
        notifyDataSetChanged();
    }

    //时间轴类型：16 仅一条，4 首条，8 末条，0 中间
    @Override
    public int getItemViewType(int position) {
        // size is the last index. A single record always gets 16; otherwise position 0 gets 4, the
        // last position gets 8 and the rest get 0.
        int size = records.size() - 1;
        if (size == 0) {
            return 16;
        } else if (position == 0) {
            return 4;
        } else if (position == size) {
            return 8;
        }
        return 0;
    }

    public TransactionRecordViewHolder createRecordHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).
                inflate(R.layout.item_comm_record_time, parent, false);
        return new TransactionRecordViewHolder(view, viewType);
    }

    /**
     * position is captured by the click listener. The record is looked up in records at click
     * time, not at bind time.
     */
    public void bindRecordHolder(TransactionRecordViewHolder holder, final int position) {
        String dateStr = records.get(position).getSigndate();
        String price = records.get(position).getUnitprice();
        String areaStr = records.get(position).getBuildarea();
        String totalStr = records.get(position).getRealprice();
        // A non-empty total must parse as a double, because Double.parseDouble throws
        // NumberFormatException otherwise. The formatted string then gets the 万 suffix further
        // down.
        if (!AppUtils.isEmptyOrNull(totalStr)) {
            totalStr = AppUtils.formatDecimal(Double.parseDouble(totalStr));
        }
        if (AppUtils.isEmptyOrNull(dateStr)) {
            dateStr = "暂无";
        }
        if (AppUtils.isEmptyOrNull(price)) {
            price = "暂无";
        } else {
            price = price + "元/㎡";
        }
        if (AppUtils.isEmptyOrNull(areaStr)) {
            areaStr = "暂无";
        } else {
            // Trailing zeros are stripped from the area before ㎡ is added.
            areaStr = AppUtils.stripTrailingZeros(areaStr) + "㎡";
        }
        if (AppUtils.isEmptyOrNull(totalStr)) {
            totalStr = "暂无";
        } else {
            totalStr = totalStr + "万";
        }
        // Dashes in the date become dots, so a yyyy-MM-dd value becomes yyyy.MM.dd.
        if (dateStr.contains("-")) {
            dateStr = dateStr.replace("-", ".");
        }
        holder.dateView.setText(dateStr);
        holder.unitPriceView.setText(price);
        holder.areaView.setText(areaStr);
        holder.totalPriceView.setText(totalStr);
        // A new listener is set on every bind, so a recycled holder never keeps a stale one.
        holder.mainLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(context, SoldHousingDetailActivity.class);
                intent.putExtra("hid", records.get(position).getHousesid());
                context.startActivity(intent);
            }
        });
    }


    @Override
    public int getItemCount() {
        // A null list yields zero rows, so no bind or view-type call is made for it.
        return records != null ? records.size() : 0;
    }

}
