/*
 * Renders saved second-hand-house smart-selection conditions as cards; when none are saved, it
 * shows one placeholder card built from a default condition. For each card, convert collects four
 * or five display strings (price, area, room, then district and/or subway text) plus a mode bit
 * set, and hands both to a nested SmartItemAdapter laid out in two columns. The mode picks that
 * adapter's title set, and a click listener receives the condition and whether it is a real saved
 * history.
 */
package com.valmevan.app.adapter.main;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.ArrayAdapter;
import android.widget.GridView;

import com.valmevan.app.R;
import com.valmevan.app.adapter.UniversalAdapter;
import com.valmevan.app.model.house.SecondHandSmartSelectHistory;
import com.valmevan.app.view.recycleview.GridLayoutManagerForScrollView;

import java.util.ArrayList;
import java.util.List;

/**
 * 智选房
 */
public class MainSmartAdapter extends UniversalAdapter<SecondHandSmartSelectHistory> {

    private int type; // 为 2 时条目标题显示为租金

    public MainSmartAdapter(List<SecondHandSmartSelectHistory> items, Context context, int type) {
        super(items, context);
        this.type = type;
    }

    @Override
    public int getLayoutId(int viewType) {
        return R.layout.item_smart_choice_house;
    }

    @Override
    public int getItemCount() {
        // Reports one row for a null or empty list, so the placeholder card still appears.
        return items != null && items.size() != 0 ? super.getItemCount() : 1;
    }

    @Override
    public void bindViewHolder(UniversalVH vh, int position) {
        vh.setPosition(position);
        // An empty list passes null, and convert then substitutes the default condition, so the
        // null is never dereferenced.
        if (items != null && items.size() != 0) {
            convert(vh, items.get(position), position);
        } else {
            convert(vh, null, position);
        }
    }

    /**
     * Default condition: any price, 70 to 90 square metres stored as the range 70,90, two rooms,
     * any district; the price and district ids are empty strings.
     */
    public SecondHandSmartSelectHistory createDefaultCondition() {
        SecondHandSmartSelectHistory smartSelectHistory = new SecondHandSmartSelectHistory();
        smartSelectHistory.setPrice("");
        smartSelectHistory.setPricename("不限");
        smartSelectHistory.setArea("70,90");
        smartSelectHistory.setBuildareaname("70-90平");
        smartSelectHistory.setRoom("2");
        smartSelectHistory.setRoomName("2室");
        smartSelectHistory.setSqNames("不限");
        smartSelectHistory.setSqIds("");
        return smartSelectHistory;
    }

    @Override
    public void convert(UniversalVH vh, SecondHandSmartSelectHistory smartSelectHistory, int position) {
        // false marks the placeholder card and is handed to the click listener below.
        boolean searchHistory = true;
        if (items == null || items.size() == 0) {
            searchHistory = false;
            smartSelectHistory = createDefaultCondition();
            vh.findView(R.id.iv_recommend).setVisibility(View.VISIBLE);
        } else {
            vh.findView(R.id.iv_recommend).setVisibility(View.GONE);
        }
        // Called before any of the name getters below read the condition.
        smartSelectHistory.setPriceAreaRoomTxt(context);
        GridView gvTag = (GridView) vh.findView(R.id.gv_tag);
        RecyclerView lvMain = (RecyclerView) vh.findView(R.id.rv_choice_item);
        List<String> datas = new ArrayList<>();
        String pricename = smartSelectHistory.getPricename();
        // Empty names become 未设置, so each of the first three cells has text.
        if (TextUtils.isEmpty(pricename)) {
            pricename = "未设置";
        }
        datas.add(pricename);
        String areaname = smartSelectHistory.getBuildareaname();
        if (TextUtils.isEmpty(areaname)) {
            areaname = "未设置";
        }
        datas.add(areaname);
        String roomname = smartSelectHistory.getRoomName();
        if (TextUtils.isEmpty(roomname)) {
            roomname = "未设置";
        }
        datas.add(roomname);
        // Bit 1 selects rent titles and is set only for type 2; bit 2 means a district cell
        // follows, bit 4 a subway cell. Example: type 2 with districts only gives 1|2 = 3 (rent
        // titles with 城区); type 1 with a subway line gives 0|4 = 4.
        int mode = 1;
        switch (type) {
            case 1:
                mode = 0;
                break;
            case 2:
                break;
            default:
                mode = 0;
        }
        if (!TextUtils.isEmpty(smartSelectHistory.getSqNames()) || !TextUtils.isEmpty(smartSelectHistory.getDistrictname()
        )) {
            // Community names come first, then the district name on a new line; either one alone
            // is used as it is.
            String text = "";
            if (!TextUtils.isEmpty(smartSelectHistory.getSqNames())) {
                text = smartSelectHistory.getSqNames();
            }
            if (!TextUtils.isEmpty(smartSelectHistory.getDistrictname())) {
                if (TextUtils.isEmpty(text)) {
                    text = smartSelectHistory.getDistrictname();
                } else {
                    text = text + "\n" + smartSelectHistory.getDistrictname();
                }
            }
            datas.add(text);
            mode = mode | 2;
        }
        // Subway text is the line name, then the station on a new line, or whichever of the two is
        // set.
        if (!TextUtils.isEmpty(smartSelectHistory.getStationName()) ||
                !TextUtils.isEmpty(smartSelectHistory.getLineName())) {
            String text = "";
            if (!TextUtils.isEmpty(smartSelectHistory.getLineName())) {
                text = smartSelectHistory.getLineName();
            }
            if (!TextUtils.isEmpty(smartSelectHistory.getStationName())) {
                if (TextUtils.isEmpty(text)) {
                    text = smartSelectHistory.getStationName();
                } else {
                    text = text + "\n" + smartSelectHistory.getStationName();
                }
            }
            datas.add(text);
            mode = mode | 4;
        }
        // Neither location was set, so a 未设置 fourth cell is added and bit 2 is set, which keeps
        // four cells and the district titles.
        if (mode < 2) {
            mode = mode | 2;
            datas.add("未设置");
        }
        SmartItemAdapter adapter = new SmartItemAdapter(datas, context, mode);
        adapter.setOnItemClickListener(new SecondHandHouseClickListener(this, smartSelectHistory, searchHistory));
        // Two columns per row, so four cells form a 2 by 2 grid.
        GridLayoutManagerForScrollView gridLayoutManager = new GridLayoutManagerForScrollView(context, 2);
        lvMain.setLayoutManager(gridLayoutManager);
        lvMain.setAdapter(adapter);
        /*标签*/
        if (!TextUtils.isEmpty(smartSelectHistory.getTag())) {
            // With a tag present, the no-tag label is hidden and the grid shows the tag names
            // split on commas.
            vh.findView(R.id.tv_no_tag).setVisibility(View.GONE);
            gvTag.setVisibility(View.VISIBLE);
            gvTag.setAdapter(new ArrayAdapter<String>(context, R.layout.item_main_grid_tag, R.id.tv_item, smartSelectHistory.getTagNames().split(",")));
        } else {
            // Without tags the grid is hidden and the no-tag label is shown instead.
            gvTag.setVisibility(View.GONE);
            vh.findView(R.id.tv_no_tag).setVisibility(View.VISIBLE);
        }
    }

}
