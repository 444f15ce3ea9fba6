/*
 * Binds each saved smart-selection card into a compact history row: one text line joining its
 * condition names, a formatted time, and a tap that opens the house list for that card. Unlike
 * SearchHistoryAdapter, it only reads stored names for price, area and room; it derives names only
 * for building age and orientation.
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
import com.valmevan.app.model.house.SecondHandSmartSelectHistory;
import com.valmevan.app.ui.BaseActivity;
import com.valmevan.app.ui.houselist.HouseListActivity;
import com.valmevan.app.utils.DateUtils;

import java.util.List;

public class SmartCardHistoryAdapter extends ListBaseAdapter<SecondHandSmartSelectHistory> {
    private boolean                isSelectable;

    public SmartCardHistoryAdapter(Context context, List<SecondHandSmartSelectHistory> list) {
        super(context, list);
    }

    @Override
    protected View bindView(View convertView, int position) {
        // Recycled rows are fully refilled, since the text, time and click listener are set again
        // on every bind.
        if (convertView == null) {
            convertView = inflater.inflate(R.layout.item_smartcard_history,
                    null);
        }
        try {
            SecondHandSmartSelectHistory historyBean = items.get(position);
            bindHistoryItem(historyBean, convertView);
        }
        catch (NullPointerException e) {
            // Only a NullPointerException from binding is caught. The new exception carries a
            // fixed message and not the original as its cause; other exceptions propagate
            // unchanged.
            throw new NullPointerException(
                    "传入的字符串为空");
        }
        return convertView;
    }
    private void bindHistoryItem(SecondHandSmartSelectHistory history,
            View convertView) {
        TextView contentTv = ((TextView) convertView
                .findViewById(R.id.tv_smartcard_content_history_item));
        // Parts are appended in order: price, area, room, location, needs, tags, age, orientation.
        // Business area and district win over station and line. Each part except orientation gets
        // a trailing space, so without orientation the text ends in a space; price P, area A and
        // heading H give "P A H".
        StringBuilder sb = new StringBuilder();
        //价格
        if (!TextUtils.isEmpty(history.getPricename())) {
            sb.append(history.getPricename() + " ");
        }
        //面积 
        if (!TextUtils.isEmpty(history.getBuildareaname())) {
            sb.append(history.getBuildareaname() + " ");
        }
        //户型
        if (!TextUtils.isEmpty(history.getBroomname())) {
            sb.append(history.getBroomname() + " ");
        }
        
        //商圈、区域 → 地铁沿线 的优先级判断
        if (!TextUtils.isEmpty(history.getSqNames()) || !TextUtils.isEmpty(history.getDistrictname())) {
            if (!TextUtils.isEmpty(history.getSqNames())) {
                sb.append(history.getSqNames()+" ");
            }
            if (!TextUtils.isEmpty(history.getDistrictname())) {
                sb.append(history.getDistrictname()+" ");
            }
        }else if(!TextUtils.isEmpty(history.getStationName())||!TextUtils.isEmpty(history.getLineName())){
            if (!TextUtils.isEmpty(history.getStationName())) {
                sb.append(history.getStationName()+ " ");
            }
            if (!TextUtils.isEmpty(history.getLineName())) {
                sb.append(history.getLineName() +" " );
            }
        }
        

        //要求
        if (!TextUtils.isEmpty(history.getExchangeneedNames())) {
            sb.append(history.getExchangeneedNames() + " ");
        }
        //标签
        if (!TextUtils.isEmpty(history.getTagNames())) {
            sb.append(history.getTagNames() + " ");
        }
        //房龄
        if (!TextUtils.isEmpty(history.getBuildyearname())) {
            sb.append(history.getBuildyearname() + " ");
        }
        else if (!TextUtils.isEmpty(history.getBuildyear())) {
            sb.append(history.getBuildYearName(context,
                    R.array.house_list_more_houseyear_index,
                    R.string.lower_ten_years) + " ");
        }
        //朝向
        if (!TextUtils.isEmpty(history.getHeadingname())) {
            sb.append(history.getHeadingname());
        }else if (!TextUtils.isEmpty(history.getHeading())) {
            sb.append(history.getHeadingName(context,
                    R.array.house_list_more_towards_index,
                    R.string.south_north_head));
        }
        
        contentTv.setText(sb.toString());
        TextView dateTimeTv = ((TextView) convertView
                .findViewById(R.id.tv_time_smartcard_history_item));
        // Format mode 3 here, versus 1 in SearchHistoryAdapter's title.
        dateTimeTv.setText(DateUtils.formatChatTime(history.getDatetime(),
                3));
        LinearLayout itemContainer = (LinearLayout) convertView
                .findViewById(R.id.item_smart_card_history);
        // Uses the same extras as SearchHistoryAdapter's row tap: houseType 1,
        // houseListInterfaceSelect 20483, the bean, and no condition reset or save-card option.
        // The context must be a BaseActivity.
        itemContainer.setOnClickListener(v -> {	
            Bundle bundle = new Bundle();
            bundle.putInt("houseType", 1);
            bundle.putInt("houseListInterfaceSelect", 20483);
            bundle.putSerializable("SecondHandHouseHistoryBean",history);
            bundle.putBoolean("isResetHouseConditionSet", false);
            bundle.putBoolean("isShowSaveSmartSelect", false);
            ((BaseActivity)context).openActivityWithExtras(HouseListActivity.class, bundle);
            ((BaseActivity)context).overridePendingTransition(R.anim.slide_left_in, R.anim.slide_left_exit);
        });
    }
}
