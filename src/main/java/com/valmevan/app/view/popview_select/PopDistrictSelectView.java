/*
 * A three-column cascading picker for a location filter. The first column lists categories from a
 * string array, and the code treats index 0 as districts, 1 as subway lines and 2 as nearby
 * distances. The second column lists districts, lines or distances, and the third lists the
 * business areas or stations of the chosen second-column entry. Three index fields hold the choice
 * at each level: updateLevelData rebuilds a column from those indexes and the two data lists, and
 * onItemClick updates the indexes, toggles the third column and reports finished choices to the
 * listener. The apply and restore methods set the indexes first, then call setListDistrictData or
 * setSubWayBeanList, because those redraw from the current indexes.
 */
package com.valmevan.app.view.popview_select;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.AdapterView;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.ListView;

import com.valmevan.app.R;
import com.valmevan.app.adapter.houselist.SingleSelectAdapter;
import com.valmevan.app.search.DistrictData;
import com.valmevan.app.model.house.HouseSearchBean;
import com.valmevan.app.model.house.RentHouseKeywordBean;
import com.valmevan.app.model.house.SecondHouseSearchHistory;
import com.valmevan.app.bean.BaseSearchBean;
import com.valmevan.app.bean.SubWayLineBean;
import com.valmevan.app.bean.SubWayStationBean;
import com.valmevan.app.utils.AppUtils;
import com.valmevan.app.utils.ResourceUtils;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * One item-click listener serves all three lists and tells them apart by the clicked list's view
 * id.
 */
public class PopDistrictSelectView extends FrameLayout implements AdapterView.OnItemClickListener {

    /**
     * Row position chosen in the first column; 0, 1 and 2 select the district, subway and nearby
     * branches throughout the class.
     */
    private int firstSelectIndex = 0;
    /**
     * Row position in the second column. For districts and subway lines, row 0 is the prepended
     * "不限" entry, so data index = this value minus 1. For nearby, the value indexes the distance
     * arrays directly.
     */
    private int secondSelectIndex = 0;
    /**
     * Row position in the third column; as with the second level, row 0 is "不限" and row n maps to
     * business area or station n - 1.
     */
    private int thirdSelectIndex = 0;

    /**
     * Read only by setListDistrictData and setSubWayBeanList to decide whether to reveal and fill
     * the third column after redrawing. The apply methods set it, restoreSelection derives it from
     * the saved second index, and resetSelection clears it.
     */
    private boolean thirdLevelShown = false;

    private ListView firstListView;
    /**
     * Separator between the second and third columns; every branch shows or hides it together with
     * the third list.
     */
    private View secondDividerView;
    private ListView secondListView;
    private ListView thirdListView;
    /**
     * Each adapter is built over its level's list, and updateLevelData clears and refills that
     * same list instance before handing it back through setItems or updateItems.
     */
    private SingleSelectAdapter firstAdapter;
    private SingleSelectAdapter secondAdapter;
    private SingleSelectAdapter thirdAdapter;

    //第一级列表数据
    private List<String> firstLevelData;
    //第二级列表数据
    private List<String> secondLevelData;
    //第三级列表数据
    private List<String> thirdLevelData;

    /**
     * Null means district data has not arrived yet; several branches test this and fall back to an
     * empty second column or a toast.
     */
    private List<DistrictData> districtDataList; //城区列表
    /**
     * Null means subway data has not arrived; holds the lines whose station lists fill the third
     * column.
     */
    private List<SubWayLineBean> subwayBeanList; //地铁列表

    /**
     * Area whose click closes the whole panel (wired in initViews).
     */
    private View maskView;

    /**
     * Kept for the resource-array lookups in updateLevelData and onItemClick.
     */
    private Context context;
    /**
     * May stay null; every path that reports a choice checks for null first, so without a listener
     * taps only change indexes and columns.
     */
    private OnItemSelectedListener changeListener;//回调

    /**
     * All three constructors hand off to initViews, so the view is fully wired however it is
     * created.
     */
    public PopDistrictSelectView(@NonNull Context context) {
        super(context);
        initViews(context);
    }

    public PopDistrictSelectView(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        initViews(context);
    }

    public PopDistrictSelectView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initViews(context);
    }

    /**
     * Inflates the layout into this frame, finds the three lists and the divider, seeds the first
     * column from the category array and registers this view as the click handler of each list.
     */
    private void initViews(Context context) {
        this.context = context;

        LayoutInflater.from(context).inflate(R.layout.pop_view_multi_select, this, true);
        firstListView = (ListView) findViewById(R.id.listview_first_distric_item);
        secondListView = (ListView) findViewById(R.id.listview_second_distric_item);
        thirdListView = (ListView) findViewById(R.id.listview_third_distric_item);
        secondDividerView = findViewById(R.id.line_second_distric_item);

        // The array is copied into an ArrayList because Arrays.asList returns a fixed-size list,
        // and the clear() at the start of updateLevelData would throw
        // UnsupportedOperationException on it.
        firstLevelData = new ArrayList<>(Arrays.asList(ResourceUtils.getStringArray(context, R.array.house_list_district_subway_near)));
        secondLevelData = new ArrayList<>();
        thirdLevelData = new ArrayList<>();

        firstAdapter = new SingleSelectAdapter(context, firstLevelData);
        // Single-choice mode lets setItemChecked mark exactly one row as the current choice in
        // each column.
        firstListView.setChoiceMode(ListView.CHOICE_MODE_SINGLE);
        firstListView.setAdapter(firstAdapter);
        firstListView.setOnItemClickListener(this);

        secondAdapter = new SingleSelectAdapter(context, secondLevelData);
        secondListView.setChoiceMode(ListView.CHOICE_MODE_SINGLE);
        secondListView.setAdapter(secondAdapter);
        secondListView.setOnItemClickListener(this);


        thirdAdapter = new SingleSelectAdapter(context, thirdLevelData);
        thirdListView.setChoiceMode(ListView.CHOICE_MODE_SINGLE);
        thirdListView.setAdapter(thirdAdapter);
        thirdListView.setOnItemClickListener(this);

        maskView = findViewById(R.id.view_lucency_select_view);
        // Closes the panel by casting the grandparent to PopSelectView and passing this view's tag
        // as an int; the view must sit two levels inside a PopSelectView with an Integer tag, or
        // the cast or unboxing throws.
        maskView.setOnClickListener(v -> ((PopSelectView) getParent().getParent()).hidePanel((int) getTag()));
    }

    /**
     * 设置城区、商圈数据
     */
    public void setListDistrictData(List<DistrictData> districtDataList) {
        // Stores the list and redraws. The redraw follows firstSelectIndex, not the list passed
        // in, so with firstSelectIndex 1 the second column shows subway lines.
        this.districtDataList = districtDataList;
        if(districtDataList!=null) {
            // Level 1 must be redrawn before the visibility changes below, because
            // updateLevelData(…, 1) hides the third list and divider and empties the third
            // adapter.
            updateLevelData(firstLevelData, 0);
            updateLevelData(secondLevelData, 1);

            // Two-column layout by default; switched to weight 1 just below only when a third
            // level is requested.
            setListViewWeight(2);

            // Only after the second column is rebuilt can the third be filled, since level 2 reads
            // secondSelectIndex against the freshly stored data.
            if (thirdLevelShown) {
                secondDividerView.setVisibility(VISIBLE);
                thirdListView.setVisibility(VISIBLE);
                setListViewWeight(1);
                updateLevelData(thirdLevelData, 2);
            }
        }else{
            //城区和商圈未获取到，附近数据每次都可以显示
            updateLevelData(firstLevelData, 0);
        }
    }

    /**
     * 设置地铁线、站数据
     */
    public void setSubWayBeanList(List<SubWayLineBean> subwayBeanList) {
        // Same redraw sequence as setListDistrictData, and likewise driven by firstSelectIndex:
        // calling it while firstSelectIndex is 0 redraws district rows, not subway rows.
        this.subwayBeanList = subwayBeanList;
        if(this.subwayBeanList!=null) {
            updateLevelData(firstLevelData, 0);
            updateLevelData(secondLevelData, 1);

            setListViewWeight(2);
            if (thirdLevelShown) {
                secondDividerView.setVisibility(VISIBLE);
                thirdListView.setVisibility(VISIBLE);
                setListViewWeight(1);
                updateLevelData(thirdLevelData, 2);
            }
        }else{
            //地铁数据未获取到，附近数据每次都可以显示
            updateLevelData(firstLevelData, 0);
        }
    }

    /**
     * Fills a level the same way as updateLevelData, but level 0 goes through setItems, and level
     * 1 leaves the third column's visibility, the divider and the weight untouched.
     */
    private void fillLevelData(List<String> levelData, int level) {
        levelData.clear();
        if (level == 0) {
            levelData.addAll(Arrays.asList(ResourceUtils.getStringArray(context, R.array.house_list_district_subway_near)));
            firstAdapter.setItems(levelData);
            firstListView.setItemChecked(firstSelectIndex, true);
            firstListView.setSelection(firstSelectIndex);
        } else if (level == 1) {
            // Branch on category: 0 districts, 1 subway lines, 2 nearby distances; each non-empty
            // branch prepends "不限" except nearby.
            if (firstSelectIndex == 0) {

                if(districtDataList==null){
                    //未获取到数据
                    secondAdapter.setItems(new ArrayList<String>());
                    return;
                }
                levelData.add("不限");
                for (DistrictData data : districtDataList) {
                    levelData.add(data.getName());
                }
                secondAdapter.setItems(levelData);
            } else if (firstSelectIndex == 1) {
                if(districtDataList==null){
                    //未获取到数据
                    secondAdapter.setItems(new ArrayList<String>());
                    return;
                }
                levelData.add("不限");
                for (SubWayLineBean data : subwayBeanList) {
                    levelData.add(data.getName());
                }
                secondAdapter.setItems(levelData);
            } else if (firstSelectIndex == 2) {
                levelData.addAll(Arrays.asList(ResourceUtils.getStringArray(context, R.array.house_list_near_distance)));
                secondAdapter.setItems(levelData);
            }
            secondListView.setItemChecked(secondSelectIndex, true);
            secondListView.setSelection(secondSelectIndex);
        } else if (level == 2) {
            if (firstSelectIndex == 0) {  //城区
                levelData.add("不限");

                if (secondSelectIndex >= 1) {

                    // The minus one undoes the "不限" row offset: second row 3 reads
                    // districtDataList.get(2).
                    List<DistrictData.SqlistBean> sqData = districtDataList.get(secondSelectIndex - 1).getSqlist();

                    if (sqData != null && sqData.size() > 0) {
                        for (DistrictData.SqlistBean data : sqData) {
                            levelData.add(data.getName());
                        }
                    }
                }
                thirdAdapter.setItems(levelData);
            } else if (firstSelectIndex == 1) {  //地铁
                levelData.add("不限");

                if (secondSelectIndex >= 1) {
                    List<SubWayStationBean> subwayStationBeanList = subwayBeanList.get(secondSelectIndex - 1).getStationlist();

                    if (subwayStationBeanList != null && subwayStationBeanList.size() > 0) {
                        for (SubWayStationBean data : subwayStationBeanList) {
                            levelData.add(data.getName());
                        }
                    }

                    thirdAdapter.setItems(levelData);
                }
            }
            thirdListView.setItemChecked(thirdSelectIndex, true);
            thirdListView.setSelection(thirdSelectIndex);
        }
    }

    /**
     * Rebuilds one column from the current indexes; levelData must be the list for that level
     * (firstLevelData, secondLevelData or thirdLevelData). Level 1 also collapses the view back to
     * two columns, so anything showing the third column must run afterwards.
     */
    public void updateLevelData(List<String> levelData, int level) {
        levelData.clear();
        if (level == 0) {
            levelData.addAll(Arrays.asList(ResourceUtils.getStringArray(context, R.array.house_list_district_subway_near)));
            firstAdapter.updateItems(levelData, false);
            firstListView.setItemChecked(firstSelectIndex, true);
            firstListView.setSelection(firstSelectIndex);
        } else if (level == 1) {
            // With no data for the chosen category, the second column is emptied and the method
            // returns early, skipping the third-column reset and the row check below.
            if (firstSelectIndex == 0) {
                if(districtDataList==null){
                    //未获取到数据
                    secondAdapter.setItems(new ArrayList<String>());
                    return;
                }
                // The "不限" row shifts every district down by one. For example, districts [A, B]
                // give rows ["不限", A, B], and tapping B sets secondSelectIndex 2, which later
                // reads districtDataList.get(1).
                levelData.add("不限");
                for (DistrictData data : districtDataList) {
                    levelData.add(data.getName());
                }
                secondAdapter.setItems(levelData);
            } else if (firstSelectIndex == 1) {
                if(subwayBeanList==null){
                    //未获取到数据
                    secondAdapter.setItems(new ArrayList<String>());
                    return;
                }
                levelData.add("不限");
                for (SubWayLineBean data : subwayBeanList) {
                    levelData.add(data.getName());
                }
                secondAdapter.setItems(levelData);
            } else if (firstSelectIndex == 2) {
                // Nearby rows come straight from the distance array with no extra first row;
                // onItemClick reads the parallel number array at the same position.
                levelData.addAll(Arrays.asList(ResourceUtils.getStringArray(context, R.array.house_list_near_distance)));
                secondAdapter.setItems(levelData);
            }

            //重置可显示的列表
            thirdListView.setVisibility(GONE);
            secondDividerView.setVisibility(GONE);

            //当切换到第一级时，同时将第二、三级列表归位重置初始数据
            setListViewWeight(2);
            // Empties the third column so stale business areas or stations are not seen when it is
            // shown again.
            thirdAdapter.setItems(new ArrayList<String>());

            // Re-marks the remembered second-level row, so redrawing after a data refresh keeps
            // the visible choice.
            secondListView.setItemChecked(secondSelectIndex, true);
            secondListView.setSelection(secondSelectIndex);

        } else if (level == 2) {
            // Third level always starts with "不限"; business areas follow only when a real district
            // is chosen (second index ≥ 1) and district data exists.
            if (firstSelectIndex == 0) {
                levelData.add("不限");

                if (secondSelectIndex >= 1 && districtDataList != null) {
                    List<DistrictData.SqlistBean> sqData = districtDataList.get(secondSelectIndex - 1).getSqlist();
                    if (sqData != null && sqData.size() > 0) {
                        for (DistrictData.SqlistBean data : sqData) {
                            levelData.add(data.getName());
                        }
                    }
                }
                thirdAdapter.setItems(levelData);

            } else if (firstSelectIndex == 1) {
                levelData.add("不限");
                // For subway, the third adapter is only handed the rebuilt list when a real line
                // is chosen; with secondSelectIndex 0 setItems is not called.
                if (secondSelectIndex >= 1) {
                    if (subwayBeanList != null) {
                        List<SubWayStationBean> subwayStationBeanList = subwayBeanList.get(secondSelectIndex - 1).getStationlist();
                        if (subwayStationBeanList != null && subwayStationBeanList.size() > 0) {
                            for (SubWayStationBean data : subwayStationBeanList) {
                                levelData.add(data.getName());
                            }
                        }
                    }
                    thirdAdapter.setItems(levelData);
                }
            }
            thirdListView.setItemChecked(thirdSelectIndex, true);
            thirdListView.setSelection(thirdSelectIndex);
        }
    }

    /**
     * 获取城区数据列表
     */
    public List<DistrictData> getListDistrictData() {
        return districtDataList;
    }

    /**
     * 获取地铁数据列表
     */
    public List<SubWayLineBean> getSubWayBeanList() {
        return subwayBeanList;
    }

    /**
     * 设置listView的比重
     *
     */
    private void setListViewWeight(float weight) {
        // Only the second list's weight changes: 2 while the third column is hidden, 1 while it is
        // shown. The cast requires the list's parent to be a LinearLayout.
        LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) secondListView.getLayoutParams();
        layoutParams.weight = weight;
        secondListView.setLayoutParams(layoutParams);
    }

    //选中条目点击事件
    @Override
    public void onItemClick(AdapterView<?> parent, View itemView, int position, long id) {
        switch (parent.getId()) {
            case R.id.listview_first_distric_item:
                // A new category invalidates the deeper choices, so both deeper indexes drop back
                // to 0, the "不限" row.
                firstSelectIndex = position;

                //第一级条目改变时，重置第二，第三级已选的index
                secondSelectIndex = 0;
                thirdSelectIndex = 0;

                // Missing data only produces a toast; the level-1 redraw below still runs and
                // leaves the second column empty.
                if (position == 0) { //城区
                    if(districtDataList==null){
                        AppUtils.showToast("未获取到城区数据");
                    }
                } else if (position == 1) {//地铁
                    if(subwayBeanList==null){
                        AppUtils.showToast("未获取到地铁数据");
                    }
                } else if (position == 2) {
                    // Nearby has no third level, so the layout collapses to two columns right
                    // away.
                    thirdListView.setVisibility(GONE);
                    secondDividerView.setVisibility(GONE);
                    setListViewWeight(2);
                }

                // Rebuilds the second column for the new category; this also hides the third
                // column when data is present.
                updateLevelData(secondLevelData, 1);
                break;
            case R.id.listview_second_distric_item:
                // Second-column tap: records the row and resets the third index so a new district
                // or line starts at its "不限" row.
                secondSelectIndex = position;

                //第二级条目改变时，初始化第三级已选的index
                thirdSelectIndex = 0;
                if (firstSelectIndex == 0) { //城区

                    // Row 0 ("不限") ends the selection at this level: the listener gets only the
                    // category label and the indexes, and the third column is hidden. All of this
                    // happens only when a listener is set.
                    if (position == 0) {

                        if (changeListener != null) {

                            if (firstListView.getVisibility() == VISIBLE) {
                                LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) secondListView.getLayoutParams();
                                layoutParams.weight = 2;
                                secondListView.setLayoutParams(layoutParams);
                            }

                            changeListener.onItemSelected(parent, position, "城区",
                                    null, null, null, null, null, null, firstSelectIndex,
                                    secondSelectIndex, thirdSelectIndex, null, null, null, null);

                            thirdListView.setVisibility(GONE);
                            secondDividerView.setVisibility(GONE);
                        }
                    } else {
                        //设置位置为等分位置
                        thirdListView.setVisibility(VISIBLE);
                        secondDividerView.setVisibility(VISIBLE);

                        // resetSelection hides the first column for FIRST_MULTI_HIDDEN_LIST and
                        // FIRST_MULTI_ALT; then the second and third weights are set to 1 and 2.
                        if (firstListView.getVisibility() == GONE) {
                            LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) secondListView.getLayoutParams();
                            layoutParams.weight = 1;

                            layoutParams = (LinearLayout.LayoutParams) thirdListView.getLayoutParams();
                            layoutParams.weight = 2;

                        } else {
                            LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) secondListView.getLayoutParams();
                            layoutParams.weight = 1;
                            secondListView.setLayoutParams(layoutParams);
                        }

                        // Fills the third column with the business areas of district
                        // secondSelectIndex - 1.
                        updateLevelData(thirdLevelData, 2);
                    }
                } else if (firstSelectIndex == 1) {//地铁
                    // Same handling as the district branch: row 0 reports just the category label
                    // and hides the third column.
                    if (position == 0) {

                        if (changeListener != null) {

                            if (firstListView.getVisibility() == VISIBLE) {
                                LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) secondListView.getLayoutParams();
                                layoutParams.weight = 2;
                                secondListView.setLayoutParams(layoutParams);
                            }

                            changeListener.onItemSelected(parent, position, "地铁",
                                    null, null, null, null, null, null, firstSelectIndex,
                                    secondSelectIndex, thirdSelectIndex, null, null, null, null);

                            thirdListView.setVisibility(GONE);
                            secondDividerView.setVisibility(GONE);
                        }
                    } else {
                        //设置位置为等分位置
                        thirdListView.setVisibility(VISIBLE);
                        secondDividerView.setVisibility(VISIBLE);

                        // Unlike the district branch, the subway branch sets weight 1 regardless
                        // of whether the first column is visible.
                        LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) secondListView.getLayoutParams();
                        layoutParams.weight = 1;
                        secondListView.setLayoutParams(layoutParams);

                        // Fills the third column with the stations of line secondSelectIndex - 1.
                        updateLevelData(thirdLevelData, 2);
                    }
                } else if (firstSelectIndex == 2) { //附近
                    // Nearby choices are final at the second column, so the third column is hidden
                    // before reporting.
                    thirdListView.setVisibility(GONE);
                    secondDividerView.setVisibility(GONE);
                    if (changeListener != null) {
                        switch (position) {
                            case 0:
                                changeListener.onItemSelected(parent, position, "附近",
                                        null, null, null, null, null, null, firstSelectIndex,
                                        secondSelectIndex, thirdSelectIndex, null, null, null, null);
                                break;
                            case 1:
                            case 2:
                            case 3:
                                // Positions 1–3 report the label and the number found at the same
                                // position in the two parallel distance arrays, with the number in
                                // the eighth argument. For example, position 2 reads index 2 of
                                // both arrays. Positions above 3 report nothing.
                                changeListener.onItemSelected(parent, position, ResourceUtils.getStringArray(context, R.array.house_list_near_distance)[position],
                                        null, null, null, null, ResourceUtils.getIntArray(context, R.array.house_list_near_distance_num)[position],
                                        null, firstSelectIndex, secondSelectIndex, thirdSelectIndex, null, null, null, null);

                                break;
                                default:
                                    break;
                        }
                    }
                }
                break;
            case R.id.listview_third_distric_item:
                // Third-column tap: completes a district/business-area or line/station choice and
                // reports it with ids and names.
                thirdSelectIndex = position;

                if (firstSelectIndex == 0) { //城区
                    // With no real district chosen there is nothing to look up, so only the
                    // category label is reported.
                    if (secondSelectIndex < 1) {
                        if (changeListener != null) {
                            changeListener.onItemSelected(parent, position, "城区",
                                    null, null, null, null, null, null, firstSelectIndex,
                                    secondSelectIndex, thirdSelectIndex, null, null, null, null);
                        }
                        break;
                    }
                    DistrictData.SqlistBean sqlistBean;
                    // Offset by one for the "不限" row, as in every second-level lookup.
                    DistrictData districtData = districtDataList.get(secondSelectIndex - 1);
                    String districtId = String.valueOf(districtData.getId());
                    String selectedName;
                    String sqId = null;
                    String sqName = null;
                    // Row 0 means the whole district: the reported name is the district's and the
                    // business-area id and name stay null. For example, second index 2 and third
                    // index 3 give district 1 and business area 2.
                    if (thirdSelectIndex >= 1) {
                        sqlistBean = districtData.getSqlist().get(thirdSelectIndex - 1);
                        sqId = String.valueOf(sqlistBean.getId());
                        sqName = districtData.getSqlist().get(thirdSelectIndex - 1).getName();
                        selectedName = sqName;
                    } else {
                        selectedName = districtData.getName();
                    }

                    if (changeListener != null) {
                        // District id and name fill the fourth and fifth slots, business area id
                        // and name the sixth and seventh; the four subway slots at the end stay
                        // null.
                        changeListener.onItemSelected(parent, position, selectedName, districtId, districtData.getName(), sqId, sqName, null, null,
                                firstSelectIndex, secondSelectIndex, thirdSelectIndex, null, null, null, null);
                    }
                } else if (firstSelectIndex == 1) {//地铁
                    // Expects secondSelectIndex ≥ 1, which holds when the third column was opened
                    // by tapping a real line in the second column.
                    SubWayLineBean subWayLineBean = subwayBeanList.get(secondSelectIndex - 1);
                    String selectedName;
                    String stationId = null;
                    String stationName = null;

                    // Here position and thirdSelectIndex are equal; row n ≥ 1 maps to station n -
                    // 1, and row 0 reports the line's name with null station fields.
                    if (position >= 1) {
                        stationId = String.valueOf(subWayLineBean.getStationlist().get(thirdSelectIndex - 1).getId());
                        stationName = subWayLineBean.getStationlist().get(thirdSelectIndex - 1).getName();
                        selectedName = stationName;
                    } else {
                        selectedName = subWayLineBean.getName();
                    }

                    if (changeListener != null) {
                        // Subway details go in the last four slots: line name, line id from
                        // getLineid, station name and station id; the district slots stay null.
                        changeListener.onItemSelected(parent, position, selectedName, null, null,
                                null, null, null, null, firstSelectIndex,
                                secondSelectIndex, thirdSelectIndex, subWayLineBean.getName(), String.valueOf(subWayLineBean.getLineid()), stationName, stationId);
                    }
                }
                break;
        }
    }

    /**
     * 获取条目改变时的回调
     */
    public OnItemSelectedListener getOnItemClickChangeListener() {
        return changeListener;
    }

    /**
     * 设置条目改变时的回调
     */
    public void setOnItemClickChangeListener(OnItemSelectedListener changeListener) {
        // A null listener is allowed; choices are then tracked but not reported.
        this.changeListener = changeListener;
    }

    /**
     * 应用活跃标记
     *
     */
    public void applySearchSelection(int type, BaseSearchBean data, HouseSearchBean mHouseSearchBean,
                                     SmartSelectHouseView mSmartSelectHouseView) {
        // Positions the picker on a search target found by id. searchType 1 matches a district and
        // 2 a business area. The type argument picks which bean receives the computed indexes: 2
        // casts data to RentHouseKeywordBean, 1 to SecondHouseSearchHistory, and a mismatch throws
        // ClassCastException.
        if (data == null || mHouseSearchBean == null) {
            return;
        }

        // The three-column layout is applied up front, before any search type is checked, so other
        // search types also leave it in place while their indexes stay untouched.
        setListViewWeight(1);
        thirdListView.setVisibility(VISIBLE);
        secondDividerView.setVisibility(VISIBLE);
        thirdLevelShown = true;

        if (mHouseSearchBean.getSearchType() == 1) {  //城区

            if (districtDataList != null) {
                // Stays -1 when the id is not found, which makes the second index 0 ("不限"). A
                // match at i = 4 gives second index 5.
                int index = -1;
                for (int i = 0; i < districtDataList.size(); i++) {
                    if (districtDataList.get(i).getId() == mHouseSearchBean.getSearchId()) {
                        //如果当前跳转的城区在集合中，直接用集合中的name
                        mSmartSelectHouseView.setCheckBoxText(districtDataList.get(i).getName(), 0);
                        mSmartSelectHouseView.setCheckBoxTextColor(R.color.select_house_yellow, 0);
                        mSmartSelectHouseView.setFirstContentSelect(true);
                        index = i;
                        break;
                    }
                }
                // Indexes are set before setListDistrictData because that call redraws every
                // column from them.
                setFirstSelectIndex(0);
                setSecondSelectIndex(index + 1);
                setListDistrictData(districtDataList);
                if (type == 2) {
                    // The same indexes are written into the search bean so restoreSelection can
                    // rebuild this state later.
                    RentHouseKeywordBean bean = (RentHouseKeywordBean) data;
                    bean.setFirstIndex(0);
                    bean.setSecondIndex(index + 1);
                    bean.setThirdIndex(0);
                } else if (type == 1) {
                    SecondHouseSearchHistory bean = (SecondHouseSearchHistory) data;
                    bean.setFirstIndex(0);
                    bean.setSecondIndex(index + 1);
                    bean.setThirdIndex(0);
                }
            }
        } else if (mHouseSearchBean.getSearchType() == 2) {  //商圈
            if (districtDataList != null) {
                // idy is the district position and idx the business-area position. The inner break
                // only leaves the inner loop, so the idy check stops the outer one. A match at
                // district 3, area 1 gives second index 4 and third index 2; no match gives 0 and
                // 0.
                int idx = -1;
                int idy = -1;
                for (int i = 0; i < districtDataList.size(); i++) {
                    List<DistrictData.SqlistBean> sqlistBeanList = districtDataList.get(i).getSqlist();
                    if (sqlistBeanList == null) {
                        continue;
                    }
                    for (int j = 0; j < sqlistBeanList.size(); j++) {
                        if (sqlistBeanList.get(j).getId() == mHouseSearchBean.getSearchId()) {
                            //如果当前跳转的商圈在集合中，直接用集合中的name
                            mSmartSelectHouseView.setCheckBoxText(sqlistBeanList.get(j).getName(), 0);
                            mSmartSelectHouseView.setCheckBoxTextColor(R.color.select_house_yellow, 0);
                            mSmartSelectHouseView.setFirstContentSelect(true);
                            idx = j;
                            idy = i;
                            break;
                        }
                    }
                    if (idy != -1) {
                        break;
                    }
                }
                thirdLevelShown = true;
                setFirstSelectIndex(0);
                setSecondSelectIndex(idy + 1);
                setThirdSelectIndex(idx + 1);
                setListDistrictData(districtDataList);

                if (type == 2) {
                    RentHouseKeywordBean bean = (RentHouseKeywordBean) data;
                    bean.setFirstIndex(0);
                    bean.setSecondIndex(idy + 1);
                    bean.setThirdIndex(idx + 1);
                } else if (type == 1) {
                    SecondHouseSearchHistory bean = (SecondHouseSearchHistory) data;
                    bean.setFirstIndex(0);
                    bean.setSecondIndex(idy + 1);
                    bean.setThirdIndex(idx + 1);
                }
            }
        }
    }

    /**
     * Positions the picker from a rent keyword bean. Its ids are tested in the order district,
     * business area, subway line, station, and only the first non-empty one is used. Each id is
     * parsed with Integer.parseInt, so a non-numeric id throws and lands in the catch below.
     */
    public void applyHouseSelection(RentHouseKeywordBean mRentKeywordBean, SmartSelectHouseView mSmartSelectHouseView) {
        if (mRentKeywordBean == null) {
            return;
        }
        try {
            // Shows the divider and forces the third level on before branching; the district and
            // subway branches then reveal the third list through setListDistrictData or
            // setSubWayBeanList.
            setListViewWeight(1);
            secondDividerView.setVisibility(VISIBLE);
            thirdLevelShown = true;
            if (!TextUtils.isEmpty(mRentKeywordBean.getDistrictId())) {  //城区
                if (districtDataList != null) {
                    int index = -1;
                    for (int i = 0; i < districtDataList.size(); i++) {
                        // The id string is parsed on every pass and compared with the district's
                        // numeric id.
                        if (districtDataList.get(i).getId() == Integer.parseInt(mRentKeywordBean.getDistrictId())) {
                            //如果当前跳转的城区在集合中，直接用集合中的name
                            mSmartSelectHouseView.setCheckBoxText(districtDataList.get(i).getName(), 0);
                            mSmartSelectHouseView.setCheckBoxTextColor(R.color.select_house_yellow, 0);
                            mSmartSelectHouseView.setFirstContentSelect(true);
                            index = i;
                            break;
                        }
                    }
                    // Index -1 from a failed search becomes second index 0, the "不限" row.
                    setFirstSelectIndex(0);
                    setSecondSelectIndex(index + 1);
                    setListDistrictData(districtDataList);
                    mRentKeywordBean.setFirstIndex(0);
                    mRentKeywordBean.setSecondIndex(index + 1);
                    mRentKeywordBean.setThirdIndex(0);
                }
            } else if (!TextUtils.isEmpty(mRentKeywordBean.getSqId())) { //商圈
                thirdListView.setVisibility(VISIBLE);
                if (districtDataList != null) {
                    int idx = -1;
                    int idy = -1;
                    // Same two-level search as in applySearchSelection, skipping districts with
                    // null or empty business-area lists.
                    for (int i = 0; i < districtDataList.size(); i++) {
                        List<DistrictData.SqlistBean> sqlistBeanList = districtDataList.get(i).getSqlist();
                        if (sqlistBeanList != null && sqlistBeanList.size() != 0) {
                            for (int j = 0; j < sqlistBeanList.size(); j++) {
                                if (sqlistBeanList.get(j).getId() == Integer.parseInt(mRentKeywordBean.getSqId())) {
                                    //如果当前跳转的商圈在集合中，直接用集合中的name
                                    mSmartSelectHouseView.setCheckBoxText(sqlistBeanList.get(j).getName(), 0);
                                    mSmartSelectHouseView.setCheckBoxTextColor(R.color.select_house_yellow, 0);
                                    mSmartSelectHouseView.setFirstContentSelect(true);
                                    idx = j;
                                    idy = i;
                                    break;
                                }
                            }
                            if (idy != -1) {
                                break;
                            }
                        }
                    }
                    thirdLevelShown = true;
                    setFirstSelectIndex(0);
                    setSecondSelectIndex(idy + 1);
                    setThirdSelectIndex(idx + 1);
                    setListDistrictData(districtDataList);

                    mRentKeywordBean.setFirstIndex(0);
                    mRentKeywordBean.setSecondIndex(idy + 1);
                    mRentKeywordBean.setThirdIndex(idx + 1);
                }
            } else if (!TextUtils.isEmpty(mRentKeywordBean.getSubwayId())) { //地铁
                if (subwayBeanList != null) {
                    int index = -1;
                    for (int i = 0; i < subwayBeanList.size(); i++) {
                        if (subwayBeanList.get(i).getId() == Integer.parseInt(mRentKeywordBean.getSubwayId())) {
                            //如果当前跳转的地铁在集合中，直接用集合中的name
                            mSmartSelectHouseView.setCheckBoxText(subwayBeanList.get(i).getName(), 0);
                            mSmartSelectHouseView.setCheckBoxTextColor(R.color.select_house_yellow, 0);
                            mSmartSelectHouseView.setFirstContentSelect(true);
                            index = i;
                            break;
                        }
                    }
                    // Subway targets use first index 1 and redraw through setSubWayBeanList so the
                    // subway columns are rebuilt.
                    setFirstSelectIndex(1);
                    setSecondSelectIndex(index + 1);
                    setSubWayBeanList(subwayBeanList);
                    mRentKeywordBean.setFirstIndex(1);
                    mRentKeywordBean.setSecondIndex(index + 1);
                    mRentKeywordBean.setThirdIndex(0);

                }
            } else if (!TextUtils.isEmpty(mRentKeywordBean.getStationId())) { //站点
                // Station search mirrors the business-area search: idy is the line position and
                // idx the station position, each shifted by one for the "不限" rows.
                thirdListView.setVisibility(VISIBLE);
                if (subwayBeanList != null) {
                    int idx = -1;
                    int idy = -1;
                    for (int i = 0; i < subwayBeanList.size(); i++) {
                        List<SubWayStationBean> subWayStationBeanList = subwayBeanList.get(i).getStationlist();
                        if (subWayStationBeanList != null && subWayStationBeanList.size() != 0) {
                            for (int j = 0; j < subWayStationBeanList.size(); j++) {
                                if (subWayStationBeanList.get(j).getId() == Integer.parseInt(mRentKeywordBean.getStationId())) {
                                    //如果当前跳转的站点在集合中，直接用集合中的name
                                    mSmartSelectHouseView.setCheckBoxText(subWayStationBeanList.get(j).getName(), 0);
                                    mSmartSelectHouseView.setCheckBoxTextColor(R.color.select_house_yellow, 0);
                                    mSmartSelectHouseView.setFirstContentSelect(true);
                                    idx = j;
                                    idy = i;
                                    break;
                                }
                            }
                            if (idy != -1) {
                                break;
                            }
                        }
                    }
                    thirdLevelShown = true;
                    setFirstSelectIndex(1);
                    setSecondSelectIndex(idy + 1);
                    setThirdSelectIndex(idx + 1);
                    setSubWayBeanList(subwayBeanList);
                    mRentKeywordBean.setFirstIndex(1);
                    mRentKeywordBean.setSecondIndex(idy + 1);
                    mRentKeywordBean.setThirdIndex(idx + 1);
                }
            }
        } catch (Exception ex) {
            // Any failure, including a bad id, is only logged; changes made before the failure
            // stay in effect.
            ex.printStackTrace();
        }
    }



    /**
     * 还原筛选选择
     *
     * @param type            1 二手房  2 租房
     * @param baseSearchBean  二手房 租房条件
     * @param mSmartSelectHouseView 筛选项布局
     */
    public void restoreSelection(int type, BaseSearchBean baseSearchBean, SmartSelectHouseView mSmartSelectHouseView) {
        // Reapplies indexes saved in a search bean and sets the header text and colour to match.
        // Second index 0 means nothing specific was chosen, so the header shows the category's
        // default label in the normal colour and the third level stays off. First index 2 (nearby)
        // leaves the header untouched.
        if (baseSearchBean == null) {
            return;
        }
        if (type == 2) {
            RentHouseKeywordBean data = (RentHouseKeywordBean) baseSearchBean;
            int firstIndex = data.getFirstIndex();
            int secondIndex = data.getSecondIndex();
            int thirdIndex = data.getThirdIndex();
            // Indexes are set before the redraw at the end, which reads them.
            setFirstSelectIndex(firstIndex);
            setSecondSelectIndex(secondIndex);
            setThirdSelectIndex(thirdIndex);
            if (firstIndex == 0) {
                if (secondIndex == 0) {
                    mSmartSelectHouseView.setCheckBoxText("城区", 0);
                    mSmartSelectHouseView.setCheckBoxTextColor(R.color.select_house_normal, 0);
                    mSmartSelectHouseView.setFirstContentSelect(false);

                    thirdLevelShown = false;
                } else {
                    thirdLevelShown = true;
                    mSmartSelectHouseView.setCheckBoxTextColor(R.color.select_house_yellow, 0);
                    mSmartSelectHouseView.setFirstContentSelect(true);
                    if (thirdIndex == 0) {
                        mSmartSelectHouseView.setCheckBoxText(data.getDistrictName(), 0);
                    } else {
                        mSmartSelectHouseView.setCheckBoxText(data.getSqName(), 0);
                    }
                }
            } else if (firstIndex == 1) {
                if (secondIndex == 0) {
                    mSmartSelectHouseView.setCheckBoxText("地铁", 0);
                    mSmartSelectHouseView.setCheckBoxTextColor(R.color.select_house_normal, 0);
                    mSmartSelectHouseView.setFirstContentSelect(false);

                    thirdLevelShown = false;
                } else {
                    thirdLevelShown = true;
                    mSmartSelectHouseView.setCheckBoxTextColor(R.color.select_house_yellow, 0);
                    mSmartSelectHouseView.setFirstContentSelect(true);

                    if (thirdIndex == 0) {
                        mSmartSelectHouseView.setCheckBoxText(data.getSubwayName(), 0);
                    } else {
                        mSmartSelectHouseView.setCheckBoxText(data.getStationName(), 0);
                    }
                }
            }

            // Redraws through setListDistrictData even for subway choices; the redraw follows
            // firstSelectIndex, so subway rows appear as long as districtDataList is non-null.
            // With null district data only the first column is redrawn.
            setListDistrictData(districtDataList);

        } else if (type == 1) {
            SecondHouseSearchHistory data = (SecondHouseSearchHistory) baseSearchBean;
            int firstIndex = data.getFirstIndex();
            int secondIndex = data.getSecondIndex();
            int thirdIndex = data.getThirdIndex();
            // Same restore sequence as the rent branch, reading the second-hand search history
            // bean.
            setFirstSelectIndex(firstIndex);
            setSecondSelectIndex(secondIndex);
            setThirdSelectIndex(thirdIndex);
            if (firstIndex == 0) {
                if (secondIndex == 0) {
                    thirdLevelShown = false;
                    mSmartSelectHouseView.setCheckBoxText("城区", 0);
                    mSmartSelectHouseView.setCheckBoxTextColor(R.color.select_house_normal, 0);
                    mSmartSelectHouseView.setFirstContentSelect(false);
                } else {
                    thirdLevelShown = true;
                    if (thirdIndex == 0) {
                        mSmartSelectHouseView.setCheckBoxText(data.getDistrictName(), 0);
                        mSmartSelectHouseView.setCheckBoxTextColor(R.color.select_house_yellow, 0);
                        mSmartSelectHouseView.setFirstContentSelect(true);
                    } else {
                        mSmartSelectHouseView.setCheckBoxText(data.getSqName(), 0);
                        mSmartSelectHouseView.setCheckBoxTextColor(R.color.select_house_yellow, 0);
                        mSmartSelectHouseView.setFirstContentSelect(true);
                    }
                }
            } else if (firstIndex == 1) {
                if (secondIndex == 0) {
                    mSmartSelectHouseView.setCheckBoxText("地铁", 0);
                    mSmartSelectHouseView.setCheckBoxTextColor(R.color.select_house_normal, 0);
                    mSmartSelectHouseView.setFirstContentSelect(false);
                    thirdLevelShown = false;
                } else {
                    thirdLevelShown = true;
                    mSmartSelectHouseView.setCheckBoxTextColor(R.color.select_house_yellow, 0);
                    mSmartSelectHouseView.setFirstContentSelect(true);
                    if (thirdIndex == 0) {
                        mSmartSelectHouseView.setCheckBoxText(data.getSubwayName(), 0);
                    } else {
                        mSmartSelectHouseView.setCheckBoxText(data.getStationName(), 0);
                    }
                }
            }
            setListDistrictData(districtDataList);

        }
    }



    /**
     * 重置选择
     */
    public void resetSelection(int type) {

        // Returns every column to its first row and turns the third level off before redrawing.
        firstSelectIndex = 0;
        secondSelectIndex = 0;
        thirdSelectIndex = 0;
        thirdLevelShown = false;

        // Without district data nothing is redrawn, and the columns keep their current contents.
        if(districtDataList!=null){
            setListDistrictData(districtDataList);
        }

        // FIRST_MULTI_SELECT hides the third column. FIRST_MULTI_HIDDEN_LIST and FIRST_MULTI_ALT
        // hide the first column and show the third. thirdLevelShown is cleared above.
        if (type == PopSelectView.FIRST_MULTI_SELECT) {
            // Column visibility by panel type runs after the redraw so it overrides the visibility
            // the redraw chose; other types leave visibility as it is.
            thirdListView.setVisibility(GONE);
        } else if(type == PopSelectView.FIRST_MULTI_HIDDEN_LIST || type == PopSelectView.FIRST_MULTI_ALT){
            firstListView.setVisibility(GONE);
            thirdListView.setVisibility(VISIBLE);
        }

    }

    public int getFirstSelectIndex() {
        return firstSelectIndex;
    }

    /**
     * The index setters only store values; a later setListDistrictData or setSubWayBeanList call
     * is needed to make the lists show them.
     */
    public void setFirstSelectIndex(int firstSelectIndex) {
        this.firstSelectIndex = firstSelectIndex;
    }

    public int getSecondSelectIndex() {
        return secondSelectIndex;
    }

    public void setSecondSelectIndex(int secondSelectIndex) {
        this.secondSelectIndex = secondSelectIndex;
    }

    public int getThirdSelectIndex() {
        return thirdSelectIndex;
    }

    public void setThirdSelectIndex(int thirdSelectIndex) {
        this.thirdSelectIndex = thirdSelectIndex;
    }
}
