/*
 * Builds the rows of a list of saved rent-search history entries, with no paging. Each row shows
 * the entry's conditions joined into one line of text and a formatted time. Tapping a row opens
 * HouseListActivity with the entry attached. Names of business areas and districts are shown in
 * place of subway station and line names whenever either of them is present.
 */
package com.valmevan.app.adapter.houselist;

import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.valmevan.app.R;
import com.valmevan.app.adapter.ListBaseAdapter;
import com.valmevan.app.model.house.RentSearchHistory;
import com.valmevan.app.ui.BaseActivity;
import com.valmevan.app.ui.houselist.HouseListActivity;
import com.valmevan.app.utils.DateUtils;

import java.util.List;

/**
 * 作用描述-----历史智能卡
 * 此处不做分页
 */
public class HistoryCardAdapter extends ListBaseAdapter<RentSearchHistory> {
    public HistoryCardAdapter(Context context, List<RentSearchHistory> lists) {
        super(context, lists);
    }

    @Override
    protected View bindView(View convertView, int position) {
        // A recycled row view is reused as is, and the layout is inflated only when no view is
        // passed in.
        if (convertView == null) {
            convertView = inflater.inflate(R.layout.item_smartcard_history, null);
        }
        try {
            bindHistoryItem(items.get(position), convertView);
        } catch (NullPointerException e) {
            throw new NullPointerException("传入的字符串为空");
        }
        return convertView;
    }

    private void bindHistoryItem(final RentSearchHistory bean, View convertView) {
        //选择区域
        TextView item_tv = (TextView) convertView.findViewById(R.id.tv_smartcard_content_history_item);
        // Pieces are joined in a fixed order: rent type, price, area, rooms, location, then tags.
        // Each piece is skipped when empty and is followed by a space, except the tags. Commas in
        // the rent type become spaces, so "A,B" with price "P" gives "A B P ".
        StringBuilder builder = new StringBuilder();
        if (!TextUtils.isEmpty(bean.getRenttypename())) {
            builder.append(bean.getRenttypename().replace(",", " ") + " ");
        }
        if (!TextUtils.isEmpty(bean.getPricename())) {
            builder.append(bean.getPricename() + " ");
        }
        if (!TextUtils.isEmpty(bean.getBuildareaname())) {
            builder.append(bean.getBuildareaname() + " ");
        }
        if (!TextUtils.isEmpty(bean.getBroomname())) {
            builder.append(bean.getBroomname() + " ");
        }
        // Station and line names are used only when both the business-area and district names are
        // empty, so a row never shows both kinds of location.
        if (!TextUtils.isEmpty(bean.getSqNames()) || !TextUtils.isEmpty(bean.getDistrictnames())) {
            if (!TextUtils.isEmpty(bean.getSqNames())) {
                builder.append(bean.getSqNames() + " ");
            }
            if (!TextUtils.isEmpty(bean.getDistrictnames())) {
                builder.append(bean.getDistrictnames() + " ");
            }
        } else {
            if (!TextUtils.isEmpty(bean.getStationName()) || !TextUtils.isEmpty(bean.getLineName())) {
                if (!TextUtils.isEmpty(bean.getStationName())) {
                    builder.append(bean.getStationName() + " ");
                }
                if (!TextUtils.isEmpty(bean.getLineName())) {
                    builder.append(bean.getLineName() + " ");
                }
            }
        }
        if (!TextUtils.isEmpty(bean.getTagNames())) {
            builder.append(bean.getTagNames());
        }
        item_tv.setText(builder.toString());
        TextView time_tv = (TextView) convertView.findViewById(R.id.tv_time_smartcard_history_item);
        time_tv.setText(DateUtils.formatChatTime(bean.getDatetime(), 3));
        LinearLayout item_linearlayout = (LinearLayout) convertView.findViewById(R.id.item_smart_card_history);
        // The listener keeps this row's bean and passes it as a Serializable extra. The context
        // must be a BaseActivity, or the casts below throw ClassCastException.
        item_linearlayout.setOnClickListener(v -> {
            Bundle bundle = new Bundle();
            bundle.putInt("houseType", 2);
            bundle.putInt("houseListInterfaceSelect", 20483);
            bundle.putSerializable("RentHouseHistoryBean", bean);
            bundle.putBoolean("isResetHouseConditionSet", false);
            bundle.putBoolean("isShowSaveSmartSelect", false);
            ((BaseActivity) context).openActivityWithExtras(HouseListActivity.class, bundle);
            ((BaseActivity) context).overridePendingTransition(R.anim.slide_left_in, R.anim.slide_left_exit);
        });
    }
}
