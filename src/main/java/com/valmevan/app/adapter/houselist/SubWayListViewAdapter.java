/*
 * Shows subway lines split into rows (pages) of a fixed size. Each row has a grid of lines and,
 * beneath it, a collapsible grid with the stations of the line last clicked in that row.
 * setSubWayLists must run first: it puts a "不限" entry at the head of the line list and of each
 * line's station list, then groups the lines into SubWayWrapperBean pages. bindSubWayItem creates
 * and caches one line adapter and one station adapter per page. onItemClick handles clicks from
 * both grids, telling them apart by view id. Selection lives in flags on the beans, and the
 * getters and restoreSelection convert it to and from id and name strings. The listener hears only
 * when the "any station selected" state flips.
 */
package com.valmevan.app.adapter.houselist;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.AdapterView;
import android.widget.GridView;

import com.valmevan.app.R;
import com.valmevan.app.adapter.UniversalAdapter;
import com.valmevan.app.model.house.SubWayWrapperBean;
import com.valmevan.app.bean.SubWayLineBean;
import com.valmevan.app.bean.SubWayStationBean;
import com.valmevan.app.view.MyGridView;

import java.util.ArrayList;
import java.util.List;

/**
 * 作用描述:地铁类行型ListView适配器 地铁-->地铁站
 * 说明:这里用GridView做ListView的子视图  一级：地铁 二级：地铁站
 */
public class SubWayListViewAdapter extends UniversalAdapter implements AdapterView.OnItemClickListener {
    /**
     * Position, within its row, of the line clicked last, or -1 when there is none.
     */
    private int selectedLineIndex = -1;
    /**
     * Row index of the last line click, read from the line grid's tag. Station clicks use it to
     * find their station list.
     */
    private int selectedGroupIndex = -1;
    /**
     * The value -2 means no line has been clicked since construction or reset.
     */
    private int lastGroupIndex = -2;
    /**
     * Position of the line clicked last. Together with selectedGroupIndex, it locates the station
     * list a station click applies to.
     */
    private int subWayPosition = -1;
    /**
     * Whether a station was selected at the last check, so the listener fires only when this
     * changes.
     */
    private boolean hasSelection = false;
    private OnSubWaySelectListener selectListener;
    /**
     * Every adapter created by bindSubWayItem is kept here, so reset can refresh them all.
     */
    private List<SubwayLineGridAdapter> gridAdapters = new ArrayList<>();
    private List<StationHouseConditionAdapter> listAdapters = new ArrayList<>();

    /**
     * isSelect is the new "any station selected" state, and parent is the grid whose click caused
     * the change.
     */
    public interface OnSubWaySelectListener {
        void onSelectionChanged(AdapterView<?> parent, boolean isSelect);
    }

    public SubWayListViewAdapter(List items, Context context) {
        super(items, context);
    }

    /**
     * Gives the number of pages. 3 lines with a page size of 4 give 1 page (3 % 4 == 3). 8 give 2,
     * and 10 give 3 (2 full pages plus 1). An empty list also gives 1 page, since 0 % 4 == 0 == 0.
     * A page size of 0 throws ArithmeticException.
     */
    private int pageCount(int totalCount, int pageSize) {
        return totalCount % pageSize == totalCount ? 1 : (totalCount % pageSize == 0 ? totalCount / pageSize : totalCount / pageSize + 1);
    }

    @Override
    public int getLayoutId(int viewType) {
        return R.layout.item_district_house_condition;
    }

    /**
     * 设置地铁分页显示地铁和地铁站
     *
     * @param subWayLineBeanList
     */
    public void setSubWayLists(List<SubWayLineBean> subWayLineBeanList, int pageCount) {
        // A null list leaves the items untouched. The list passed in is changed in place, because
        // entries are inserted into it.
        if (subWayLineBeanList != null) {
            List<SubWayWrapperBean> subWayWrapperBeans = new ArrayList<>();
            //初始化数据源
            if (subWayLineBeanList.size() > 0) {
                // Position 0 must be the "不限" line, with an empty station list. One is inserted
                // with id -1 if missing. If one is already present, its stations are replaced with
                // an empty list.
                if (!subWayLineBeanList.get(0).getName().equals("不限")) {
                    SubWayLineBean subWayLineBean = new SubWayLineBean("不限", -1);
                    subWayLineBean.setStationlist(new ArrayList<>());
                    subWayLineBeanList.add(0, subWayLineBean);
                } else {
                    subWayLineBeanList.get(0).setStationlist(new ArrayList<>());
                }
            }
            // Pages are numbered from 1, and each takes up to pageCount lines in order. For
            // example, 10 lines with a page size of 4 give pages holding indexes 0–3, 4–7 and 8–9.
            for (int i = 1; i <= pageCount(subWayLineBeanList.size(), pageCount); i++) {
                SubWayWrapperBean subWayWrapperBean = new SubWayWrapperBean();
                List<SubWayLineBean> subWayLineBeans = new ArrayList<>();
                for (int m = 0; m < pageCount; m++) {
                    int index = (i - 1) * pageCount + m;
                    if (index >= subWayLineBeanList.size()) {
                        break;
                    }
                    SubWayLineBean subWayLineBean = subWayLineBeanList.get(index);
                    // Index 0, the "不限" line, is skipped. Every other line ends up with a "不限"
                    // station of id -1 at position 0, which is added, inserted at the front or put
                    // in a new list if the station list is null. Later code relies on this when it
                    // reads get(0) as the "whole line" choice.
                    if (index != 0 && subWayLineBean != null) {
                        List<SubWayStationBean> subWayStationBeans = subWayLineBean.getStationlist();
                        if (subWayStationBeans != null) {
                            if (subWayStationBeans.size() > 0) {
                                if (!subWayStationBeans.get(0).getName().equals("不限")) {
                                    subWayStationBeans.add(0, new SubWayStationBean("不限", -1, subWayLineBean.getLineid()));
                                }
                            } else {
                                subWayStationBeans.add(new SubWayStationBean("不限", -1, subWayLineBean.getLineid()));
                            }
                        } else {
                            List<SubWayStationBean> unlimitedOnly = new ArrayList<>();
                            unlimitedOnly.add(new SubWayStationBean("不限", -1, subWayLineBean.getLineid()));
                            subWayLineBean.setStationlist(unlimitedOnly);
                        }
                    }
                    subWayLineBeans.add(subWayLineBean);
                }
                subWayWrapperBean.setSubWayList(subWayLineBeans);
                subWayWrapperBeans.add(subWayWrapperBean);
            }
            // Goes through the override below, so a list that already has selected stations also
            // sets hasSelection.
            setItems(subWayWrapperBeans);
        }
    }

    @Override
    public void setItems(List items) {
        super.setItems(items);
        // This only ever sets hasSelection to true. A list with nothing selected leaves the
        // previous value in place.
        if (hasAnySelectedStation()) {
            setHasSelection(true);
        }
    }

    @Override
    public void convert(UniversalVH vh, Object item, int pos) {
        bindSubWayItem(vh, (SubWayWrapperBean) item, pos);
    }

    @Override
    public void bindViewHolder(UniversalVH holder, int position) {
        super.bindViewHolder(holder, position);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        bindViewHolder((UniversalVH) holder, position);
    }

    /**
     * 绑定数据
     *
     * @param holder
     * @param item
     * @param position
     */
    public void bindSubWayItem(UniversalVH holder, SubWayWrapperBean item, int position) {
        GridView sqGridView = (GridView) holder.findView(R.id.gridview_sq_item_housecondition);
        // Both grids are tagged with the row position, so onItemClick can find the clicked row
        // through parent.getTag().
        sqGridView.setTag(position);
        StationHouseConditionAdapter listAdapter = null;
        List<SubWayLineBean> subWayLists = item.getSubWayList();
        //二级列表数据源初始化
        if (item.getSubWayStationAdapter() == null) {
            // The adapters are created once per page and cached on its wrapper bean. The station
            // adapter starts with the stations of the line at the wrapper's tabRowClickPos.
            listAdapter = new StationHouseConditionAdapter(context, subWayLists.get(item.getTabRowClickPos()).getStationlist(), position);
            item.setSubWayStationAdapter(listAdapter);
            listAdapters.add(listAdapter);
        } else {
            listAdapter = item.getSubWayStationAdapter();
        }
        // A recycled grid keeps whatever adapter it already has. That adapter is then given this
        // row's station list instead of the cached one being attached.
        if (sqGridView.getAdapter() == null) {
            sqGridView.setAdapter(item.getSubWayStationAdapter());
        } else {
            ((StationHouseConditionAdapter) sqGridView.getAdapter()).setItems(subWayLists.get(item.getTabRowClickPos()).getStationlist());
        }
        MyGridView districtHouseConditionGrid = (MyGridView) holder.findView(R.id.gridview_distric_item_housecondition);
        SubwayLineGridAdapter districtHouseConditionAdapter = null;
        //一级列表数据源初始化
        if (item.getSubWayGridViewAdapter() == null) {
            // The line adapter is given the station adapter, so a click on a line can reach this
            // row's station grid through getStationAdapter().
            districtHouseConditionAdapter = new SubwayLineGridAdapter(context, subWayLists, listAdapter, position);
            item.setSubWayGridViewAdapter(districtHouseConditionAdapter);
            gridAdapters.add(districtHouseConditionAdapter);
        } else {
            districtHouseConditionAdapter = item.getSubWayGridViewAdapter();
        }
        if (districtHouseConditionGrid.getAdapter() == null) {
            districtHouseConditionGrid.setAdapter(districtHouseConditionAdapter);
            // The station adapter is linked back to its line adapter only when the line grid gets
            // its first adapter. Station clicks need this link to refresh the line grid.
            listAdapter.setLineAdapter(districtHouseConditionAdapter);
        } else {
            ((SubwayLineGridAdapter) districtHouseConditionGrid.getAdapter()).setItems(subWayLists);
        }
        districtHouseConditionGrid.setTag(position);
        // The station grid is visible only while the page's twoLevelShow flag is set, and
        // toggleSubWaySelection is what changes that flag.
        if (item.isTwoLevelShow()) {
            sqGridView.setVisibility(View.VISIBLE);
        } else {
            sqGridView.setVisibility(View.GONE);
        }
        districtHouseConditionGrid.setNeedScroll(true);
        districtHouseConditionGrid.setOnItemClickListener(this);
        sqGridView.setOnItemClickListener(this);
    }

    /**
     * Collapses every page and deselects every line except lineBean, then flips lineBean. Its page
     * is expanded only if the line has just become selected, so clicking the selected line a
     * second time deselects it and leaves every page collapsed. Station flags are not touched
     * here.
     */
    private void toggleSubWaySelection(SubWayLineBean lineBean, SubWayWrapperBean wrapperBean) {
        for (SubWayWrapperBean subWayWrapperBean : (List<SubWayWrapperBean>) items) {
            //置为折叠
            subWayWrapperBean.setTwoLevelShow(false);
            for (SubWayLineBean selectSubWayLineBean : subWayWrapperBean.getSubWayList()) {
                if (selectSubWayLineBean != lineBean) {
                    selectSubWayLineBean.setSelect(false);
                }
            }
        }
        if (lineBean.isSelect()) {
            //取消选中
            lineBean.setSelect(false);
            wrapperBean.setTwoLevelShow(false);
        } else {
            lineBean.setSelect(true);
            //置为展开
            wrapperBean.setTwoLevelShow(true);
        }
    }

    @Override
    public void onItemClick(AdapterView<?> parent, final View view, int position, long id) {
        if (parent.getId() == R.id.gridview_distric_item_housecondition) {
            selectedGroupIndex = (int) parent.getTag();
            subWayPosition = position;
            // The wrapper remembers the clicked position as tabRowClickPos, which bindSubWayItem
            // uses to pick which stations to show.
            SubWayWrapperBean wrapperBean = (SubWayWrapperBean) items.get(selectedGroupIndex);
            wrapperBean.setTabRowClickPos(position);
            List<SubWayLineBean> subWayLineBeans = wrapperBean.getSubWayList();
            SubWayLineBean lineBean = subWayLineBeans.get(position);
            // Each branch below calls toggleSubWaySelection exactly once. Afterwards,
            // selectedLineIndex equals position and lastGroupIndex equals selectedGroupIndex in
            // every case. The branches differ only in when these fields are assigned.
            if (lastGroupIndex == -2) {
                //选中
                lastGroupIndex = selectedGroupIndex;
                selectedLineIndex = position;
                toggleSubWaySelection(lineBean, wrapperBean);
            } else {
                //说明同行
                if (lastGroupIndex == selectedGroupIndex) {
                    // Within the same row, whether the click selects, deselects or switches lines
                    // is decided by the toggle, based on the line's own select flag.
                    if (selectedLineIndex == -1) {
                        selectedLineIndex = position;
                        //选中
                        toggleSubWaySelection(lineBean, wrapperBean);
                    } else if (selectedLineIndex == position) {
                        //取消选中
                        toggleSubWaySelection(lineBean, wrapperBean);
                    } else if (selectedLineIndex != position) {
                        //先取消前一个选择，然后再选择当前
                        toggleSubWaySelection(lineBean, wrapperBean);
                        selectedLineIndex = position;
                    }
                } else {
                    //先取消前一个选择，然后再选择当前
                    toggleSubWaySelection(lineBean, wrapperBean);
                    selectedLineIndex = position;
                }
                lastGroupIndex = selectedGroupIndex;
            }

            //额外处理选中不限
            if (position != 0 || selectedGroupIndex != 0) {
                //判断是否含有不限站
                SubWayStationBean subWayStationBean = lineBean.getStationlist().get(0);
                // For any line other than the "不限" line (row 0, position 0), its "不限" station is
                // selected if the line's stationSelect flag is not set. The line must have at
                // least one station, which setSubWayLists ensures.
                if (subWayStationBean != null && !lineBean.isStationSelect()) {
                    subWayStationBean.setSelect(true);
                }
            } else {
                // Clicking the "不限" line collapses its page. If the click selected it, every other
                // line's stationSelect flag and all of its station selections are cleared in every
                // page.
                wrapperBean.setTwoLevelShow(false);
                if (lineBean.isSelect()) {
                    for (SubWayWrapperBean subWayWrapperBean : (List<SubWayWrapperBean>) items) {
                        subWayWrapperBean.setTwoLevelShow(false);
                        for (SubWayLineBean selectSubWayLineBean : subWayWrapperBean.getSubWayList()) {
                            if (selectSubWayLineBean != lineBean) {
                                selectSubWayLineBean.setStationSelect(false);
                                List<SubWayStationBean> stationlist = selectSubWayLineBean.getStationlist();
                                if (stationlist != null) {
                                    for (SubWayStationBean subWayStationBean : stationlist) {
                                        subWayStationBean.setSelect(false);
                                    }
                                }
                            }
                        }
                    }
                }
                // hasSelection is reset only when a listener is set. The listener is told false
                // only if a selection existed before.
                if (selectListener != null) {
                    if (hasSelection) {
                        selectListener.onSelectionChanged(parent, false);
                    }
                    setHasSelection(false);
                }
            }
            //二级地铁站设置地铁站
            if (subWayLineBeans.get(position).getStationlist() != null) {
                ((SubwayLineGridAdapter) parent.getAdapter()).getStationAdapter().setItems(subWayLineBeans.get(position).getStationlist());
            }
            // After the clicked line's stations (when non-null) go to the row's station adapter,
            // every cached line adapter and this adapter are refreshed so each row redraws its
            // selection.
            for (SubWayWrapperBean subWayWrapperBean : (List<SubWayWrapperBean>) items) {
                if (subWayWrapperBean.getSubWayGridViewAdapter() != null) {
                    subWayWrapperBean.getSubWayGridViewAdapter().notifyDataSetChanged();
                }
            }
            notifyDataSetChanged();
        } else if (parent.getId() == R.id.gridview_sq_item_housecondition) {
            //二级地铁站点击
            List<SubWayStationBean> subWayStationBeans = ((SubWayWrapperBean) items.get(selectedGroupIndex)).getSubWayList().get(subWayPosition).getStationlist();
            // This uses the row and line from the last line click. Before any line click, both are
            // -1, and the lookup throws.
            SubWayStationBean subWayStationBean = subWayStationBeans.get(position);
            // A selected station is toggled off. Selecting "不限" (position 0) clears the other
            // stations of the line, and selecting any other station clears "不限". For example, with
            // [不限, A, B] and A selected, tapping 不限 leaves only 不限 selected.
            if (subWayStationBean.isSelect()) {
                subWayStationBean.setSelect(false);
            } else {
                if (position == 0) {
                    for (SubWayStationBean otherStation : subWayStationBeans) {
                        if (otherStation != subWayStationBean) {
                            otherStation.setSelect(false);
                        }
                    }
                } else {
                    subWayStationBeans.get(0).setSelect(false);
                }
                subWayStationBean.setSelect(true);
            }
            ((StationHouseConditionAdapter) parent.getAdapter()).setItems(subWayStationBeans);
            //刷新地铁适配器
            ((StationHouseConditionAdapter) parent.getAdapter()).getLineAdapter().notifyDataSetChanged();
            notifyDataSetChanged();

            //监听有无选择变化
            boolean isSelect = hasAnySelectedStation();
            // The listener fires only on a flip: true to false when the last selection goes, false
            // to true when the first one appears.
            if (hasSelection) {
                if (!isSelect && selectListener != null) {
                    selectListener.onSelectionChanged(parent, isSelect);
                }
            } else {
                if (isSelect && selectListener != null) {
                    selectListener.onSelectionChanged(parent, isSelect);
                }
            }
            setHasSelection(isSelect);
        }
    }

    //是否有选择
    public boolean hasAnySelectedStation() {
        // Every station counts, the "不限" entries with id -1 included, so a line whose only
        // selection is "不限" still counts as a selection. An empty item list gives false.
        for (SubWayWrapperBean wrapperBean : (List<SubWayWrapperBean>) items) {
            for (SubWayLineBean lineBean : wrapperBean.getSubWayList()) {
                if (lineBean == null) {
                    continue;
                }
                if (lineBean.getStationlist() == null) {
                    continue;
                }
                for (SubWayStationBean subWayStationBean : lineBean.getStationlist()) {
                    if (subWayStationBean.isSelect()) {
                        return true;
                    }
                }
            }
        }
        return false;
    }

    /**
     * The index fields go back to their starting values, with -2 meaning no line click yet, before
     * the null check. So they are reset even when there are no items.
     */
    public void reset() {
        hasSelection = false;
        selectedLineIndex = -1;
        selectedGroupIndex = -1;
        lastGroupIndex = -2;
        subWayPosition = -1;
        if (items == null) {
            return;
        }
        for (Object object : items) {
            SubWayWrapperBean subWayWrapperBean = (SubWayWrapperBean) object;
            subWayWrapperBean.setTwoLevelShow(false);
            for (SubWayLineBean lineBean : subWayWrapperBean.getSubWayList()) {
                lineBean.setSelect(false);
                lineBean.setStationSelect(false);
                if (lineBean.getStationlist() != null) {
                    for (SubWayStationBean subWayStationBean : lineBean.getStationlist()) {
                        subWayStationBean.setSelect(false);
                    }
                }
                // Every cached station adapter is refreshed, and this is repeated for each line.
                // After each page, all cached line adapters are refreshed as well.
                for (StationHouseConditionAdapter stationHouseConditionAdapter : listAdapters) {
                    stationHouseConditionAdapter.notifyDataSetChanged();
                }
            }
            for (SubwayLineGridAdapter lineGridAdapter : gridAdapters) {
                lineGridAdapter.notifyDataSetChanged();
            }
        }
        notifyDataSetChanged();
    }

    public String getSelectedSubWayIds() {
        StringBuffer stringBuffer = new StringBuffer();
        List<SubWayLineBean> subWayLineBeans = getSelectedSubWays();
        for (SubWayLineBean subWayLineBean : subWayLineBeans) {
            if (subWayLineBean.getId() == -1) {
                continue;
            }
            if (subWayLineBean.isStationSelect()) {
                //判断是否选中不限地铁站
                if (subWayLineBean.getStationlist().get(0).isSelect()) {
                    stringBuffer.append(subWayLineBean.getId() + ",");
                }
            }
        }
        if (stringBuffer.toString().length() >= 2) {
            stringBuffer.deleteCharAt(stringBuffer.toString().length() - 1);
        }
        return stringBuffer.toString();
    }

    /**
     * Joins the ids of the stations from getSelectedStations in the same way, skipping any with id
     * -1.
     */
    public String getSelectedStationIds() {
        StringBuffer stringBuffer = new StringBuffer();
        List<SubWayStationBean> subWayStationBeans = getSelectedStations();
        for (SubWayStationBean subWayStationBean : subWayStationBeans) {
            if (subWayStationBean.getId() == -1) {
                continue;
            }
            stringBuffer.append(subWayStationBean.getId() + ",");
        }
        if (stringBuffer.toString().length() >= 2) {
            stringBuffer.deleteCharAt(stringBuffer.toString().length() - 1);
        }
        return stringBuffer.toString();
    }

    /**
     * Joins station names with spaces, skipping "不限", and drops the final space. For example, A
     * and B give "A B".
     */
    public String getSelectedStationNames() {
        StringBuffer stringBuffer = new StringBuffer();
        List<SubWayStationBean> subWayStationBeans = getSelectedStations();
        for (SubWayStationBean subWayStationBean : subWayStationBeans) {
            if (subWayStationBean.getName().equals("不限")) {
                continue;
            }
            stringBuffer.append(subWayStationBean.getName() + " ");
        }
        if (stringBuffer.toString().length() >= 2) {
            stringBuffer.deleteCharAt(stringBuffer.toString().length() - 1);
        }
        return stringBuffer.toString();
    }

    /**
     * Works like getSelectedStationNames, but joins line names.
     */
    public String getSelectedSubWayNames() {
        StringBuffer stringBuffer = new StringBuffer();
        List<SubWayLineBean> subWayLineBeans = getSelectedSubWays();
        for (SubWayLineBean subWayLineBean : subWayLineBeans) {
            if (subWayLineBean.getName().equals("不限")) {
                continue;
            }
            stringBuffer.append(subWayLineBean.getName() + " ");
        }
        if (stringBuffer.toString().length() >= 2) {
            stringBuffer.deleteCharAt(stringBuffer.toString().length() - 1);
        }
        return stringBuffer.toString();
    }

    //获得地铁站
    public List<SubWayStationBean> getSelectedStations() {
        // A line whose first ("不限") station is selected contributes no stations. Otherwise, each
        // of its selected stations with an id other than -1 is added. Every line must have a
        // non-null station list, because size() is called without a check.
        List<SubWayWrapperBean> wrapperBeans = getItems();
        List<SubWayStationBean> resultList = new ArrayList<>();
        for (SubWayWrapperBean subWayWrapperBean : wrapperBeans) {
            for (SubWayLineBean selectSubWayLineBean : subWayWrapperBean.getSubWayList()) {
                List<SubWayStationBean> subWayStationBeans = selectSubWayLineBean.getStationlist();
                if (subWayStationBeans.size() > 0) {
                    //判断是否不限选中,不限选中了，忽略其他所有选中
                    SubWayStationBean subWayStationBean = subWayStationBeans.get(0);
                    if (!subWayStationBean.isSelect()) {
                        for (SubWayStationBean station : subWayStationBeans) {
                            if (station.getId() == -1) {
                                continue;
                            }
                            if (station.isSelect()) {
                                resultList.add(station);
                            }
                        }
                    }
                }
            }
        }
        return resultList;
    }

    //获得地铁
    public List<SubWayLineBean> getSelectedSubWays() {
        // A line is included only if it has the stationSelect flag, is not named "不限" and has its
        // first station selected. In other words, the whole line is chosen rather than some of its
        // stations.
        List<SubWayWrapperBean> wrapperBeans = getItems();
        List<SubWayLineBean> resultList = new ArrayList<>();
        for (SubWayWrapperBean subWayWrapperBean : wrapperBeans) {
            for (SubWayLineBean selectSubWayLineBean : subWayWrapperBean.getSubWayList()) {
                if (selectSubWayLineBean.isStationSelect()) {
                    if (selectSubWayLineBean.getName().equals("不限")) {
                        continue;
                    }
                    if (selectSubWayLineBean.getStationlist().get(0).isSelect()) {
                        resultList.add(selectSubWayLineBean);
                    }
                }
            }
        }
        return resultList;
    }

    /**
     * @param stationIds 地铁站ID，以","分割
     * @param ids 地铁线路ID，以","分割
     */
    public void restoreSelection(String stationIds, String ids) {
        // Both strings are split on commas. Each piece must parse as an int, or Integer.parseInt
        // throws NumberFormatException. Existing selections are not cleared first, so this only
        // adds to them.
        String[] array = null;
        if (!TextUtils.isEmpty(ids)) {
            array = ids.split(",");
        }
        String[] stationIdarray = null;
        if (!TextUtils.isEmpty(stationIds)) {
            stationIdarray = stationIds.split(",");
        }
        for (SubWayWrapperBean subWayWrapperBean : (List<SubWayWrapperBean>) items) {
            for (SubWayLineBean selectSubWayLineBean : subWayWrapperBean.getSubWayList()) {
                //选中地铁
                if (!TextUtils.isEmpty(ids)) {
                    // A matching line id marks the line as chosen and selects its first station,
                    // the "不限" entry placed there by setSubWayLists.
                    for (int i = 0; i < array.length; i++) {
                        if (selectSubWayLineBean.getId() == Integer.parseInt(array[i])) {
                            selectSubWayLineBean.setStationSelect(true);
                            selectSubWayLineBean.getStationlist().get(0).setSelect(true);
                            break;
                        }
                    }
                }
                //选中地铁站
                if (!TextUtils.isEmpty(stationIds)) {
                    // A matching station id selects that station and also sets its line's
                    // stationSelect flag.
                    if (selectSubWayLineBean.getStationlist() != null) {
                        for (SubWayStationBean subWayStationBean : selectSubWayLineBean.getStationlist()) {
                            for (int i = 0; i < stationIdarray.length; i++) {
                                if (subWayStationBean.getId() == Integer.parseInt(stationIdarray[i])) {
                                    subWayStationBean.setSelect(true);
                                    selectSubWayLineBean.setStationSelect(true);
                                }
                            }
                        }
                    }
                }
            }
        }
        // As in setItems, hasSelection is set to true when something is selected but is never
        // cleared here.
        if (hasAnySelectedStation()) {
            setHasSelection(true);
        }
        notifyDataSetChanged();
    }

    public boolean isHasSelection() {
        return hasSelection;
    }

    public void setHasSelection(boolean hasSelection) {
        this.hasSelection = hasSelection;
    }

    public OnSubWaySelectListener getSelectListener() {
        return selectListener;
    }

    public void setSelectListener(OnSubWaySelectListener selectListener) {
        this.selectListener = selectListener;
    }
}
