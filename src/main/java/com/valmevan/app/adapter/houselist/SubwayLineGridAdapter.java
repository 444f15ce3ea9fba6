/*
 * Binds subway lines to checkbox grid cells and chooses each cell's background from two flags: the
 * line's own select flag, and whether any of its stations is selected. The station flag is
 * recomputed from the station list on each bind and stored on the line record, so binding also
 * updates the model. In mode 0 the first cell is exempt from this and shows its stored flags as
 * they are. The two-argument constructor leaves mode at 0 and stationAdapter null.
 */
package com.valmevan.app.adapter.houselist;

import android.content.Context;
import android.view.View;
import android.widget.CheckBox;

import com.valmevan.app.R;
import com.valmevan.app.adapter.ListBaseAdapter;
import com.valmevan.app.adapter.ViewHolderUtils;
import com.valmevan.app.bean.SubWayLineBean;
import com.valmevan.app.bean.SubWayStationBean;

import java.util.List;

/**
 * 地铁线路GridView适配器
 */
public class SubwayLineGridAdapter extends
        ListBaseAdapter<SubWayLineBean> {

    /**
     * With 0 the first cell is not recomputed; any other value recomputes the station flag for
     * every cell, including the first.
     */
    private int mode;// 展示模式
    /**
     * Only stored and exposed here; bindView never reads it.
     */
    private StationHouseConditionAdapter stationAdapter;

    public SubwayLineGridAdapter(Context context,
                                             List<SubWayLineBean> items, StationHouseConditionAdapter adapter, int mode) {
        super(context, items);
        this.stationAdapter = adapter;
        this.mode = mode;
    }

    public SubwayLineGridAdapter(Context context,
                                             List<SubWayLineBean> items) {
        super(context, items);
    }

    @Override
    protected View bindView(View view, int position) {
        if (view == null)
            view = inflater.inflate(R.layout.item_distric_grid_house_condition,
                    null);

        final SubWayLineBean subWayLineBean = items.get(position);

        CheckBox cb_ditrict_grid_house_condition = ViewHolderUtils
                .findCachedView(view, R.id.cb_ditrict_grid_house_condition);

        // The tag holds the row position as an Integer.
        cb_ditrict_grid_house_condition.setTag(position);
        cb_ditrict_grid_house_condition.setText(subWayLineBean.getName());

        if (mode == 0) {
            if (position == 0) {// 第一项只按线路选中状态展示
                // The first cell's stored station flag is not recalculated, so it shows whatever
                // was set on the record earlier.
                bindSelectState(subWayLineBean, cb_ditrict_grid_house_condition);
            } else {

                // 地铁选站需要判断该地铁下所有站点被选中状况
                if (subWayLineBean.getStationlist() == null) {
                    //地铁下面没有站点
                    subWayLineBean.setStationSelect(false);
                    // A null station list counts as no selected station; the early return gives
                    // the same result as falling through.
                    bindSelectState(subWayLineBean, cb_ditrict_grid_house_condition);
                    return view;
                } else {
                    //地铁下有站点
                    boolean stationSelect = false;
                    // Stops at the first selected station; for stations flagged false, true,
                    // false, the loop ends on the second with true.
                    for (SubWayStationBean subWayStationBean : subWayLineBean.getStationlist()) {

                        if (subWayStationBean.isSelect()) {
                            stationSelect = true;
                            break;

                        }
                    }
                    // Storing the result keeps isStationSelect current for anything reading the
                    // record after this cell is drawn.
                    subWayLineBean.setStationSelect(stationSelect);//站点选中情况是否有选中的记录
                    bindSelectState(subWayLineBean, cb_ditrict_grid_house_condition);
                }
            }
        } else {
            // A line whose station list is null is bound as having no selected station.
            if (subWayLineBean.getStationlist() == null) {
                //地铁下面没有站点
                subWayLineBean.setStationSelect(false);
                // As in mode 0, the early return is equivalent to reaching the final return.
                bindSelectState(subWayLineBean, cb_ditrict_grid_house_condition);
                return view;
            } else {//地铁下有站点
                boolean stationSelect = false;
                // Same scan as above, applied to every cell in this mode, including the first.
                for (SubWayStationBean subWayStationBean : subWayLineBean.getStationlist()) {

                    if (subWayStationBean.isSelect()) {
                        stationSelect = true;
                        break;

                    }
                }
                subWayLineBean.setStationSelect(stationSelect);
                bindSelectState(subWayLineBean, cb_ditrict_grid_house_condition);
            }
        }
        return view;
    }

    /**
     * 站点选中或线路选中状态
     */
    private void bindSelectState(SubWayLineBean subWayLineBean, CheckBox cb_ditrict_grid_house_condition) {
        // Line selection wins: a selected line shows tab_select_bg even if stations are also
        // selected. Otherwise any selected station gives bg_content_select, and neither flag gives
        // tab_unselect_bg.
        if (subWayLineBean.isSelect()) {//中心背景
            cb_ditrict_grid_house_condition.setBackgroundResource(R.mipmap.tab_select_bg);
        } else {
            if (subWayLineBean.isStationSelect()) {
                cb_ditrict_grid_house_condition.setBackgroundResource(R.mipmap.bg_content_select);
            } else {//未选中
                cb_ditrict_grid_house_condition.setBackgroundResource(R.mipmap.tab_unselect_bg);
            }
        }
    }

    public int getMode() {
        return mode;
    }

    /**
     * A new mode does not redraw anything and takes effect on the next bind.
     */
    public void setMode(int mode) {
        this.mode = mode;
    }

    public StationHouseConditionAdapter getStationAdapter() {
        return stationAdapter;
    }

    public void setStationAdapter(StationHouseConditionAdapter stationAdapter) {
        this.stationAdapter = stationAdapter;
    }

}
