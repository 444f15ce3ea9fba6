/*
 * A three-level cascading location picker made of three single-choice ListViews inflated from one
 * layout. The first level always comes from a string array. When first index 0 is chosen, the
 * second level lists "不限" followed by each district in listDistrictData, and the third level lists
 * "不限" followed by the chosen district's sub-areas. When first index 1 is chosen, the second level
 * lists distances and the third level stays hidden. The three select indexes are the shared state:
 * clicks and the restore methods change them, setListDistrictData or loadLevelData rebuilds the
 * lists from them, and picks are reported through OnSimpleItemSelectedListener. Because the
 * rebuild reads the indexes, the indexes must be set before setListDistrictData is called.
 */
package com.valmevan.app.view.popview_select;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.AdapterView;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.ListView;

import com.valmevan.app.R;
import com.valmevan.app.adapter.houselist.SingleSelectAdapter;
import com.valmevan.app.bean.BaseSearchBean;
import com.valmevan.app.model.detail.CommSearchHistory;
import com.valmevan.app.model.house.HouseSearchBean;
import com.valmevan.app.model.house.RentHouseKeywordBean;
import com.valmevan.app.model.house.SecondHouseSearchHistory;
import com.valmevan.app.search.DistrictData;
import com.valmevan.app.utils.AppUtils;
import com.valmevan.app.utils.ResourceUtils;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * A single onItemClick serves all three lists and tells them apart by the id of the AdapterView
 * that was clicked.
 */
public class PopMuiltiSelectView extends FrameLayout implements AdapterView.OnItemClickListener {

    private Context context;
    private ListView listViewFirst, listViewSecond, listViewThird;
    private View secondDivider;
    private SingleSelectAdapter firstAdapter, secondAdapter, thirdAdapter;
    private List<String> firstData, secondData, thirdData;
    /**
     * Supplies the second and third levels, and null means only the first level can be loaded.
     * Second-level position p (p ≥ 1) maps to element p-1, because position 0 is "不限".
     */
    private List<DistrictData> listDistrictData;
    //记录每个listView的选择的item index
    private int firstSelectIndex = 0, secondSelectIndex = 0, thirdSelectIndex = 0;
    //三级的时候标记一下是不是需要加载第三个item
    private boolean thirdListviewNeedShow = false;

    public PopMuiltiSelectView(Context context) {
        super(context);
        initView(context);
    }

    public PopMuiltiSelectView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView(context);

    }

    public PopMuiltiSelectView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        initView(context);
    }

    /**
     * Every constructor funnels into this method. The layout is inflated with attachToRoot true,
     * so findViewById on this view finds the three lists, the divider and the translucent view.
     * The second and third lists start empty and are filled later by loadLevelData.
     */
    private void initView(Context context) {
        this.context = context;
        LayoutInflater.from(context).inflate(R.layout.pop_view_multi_select, this, true);

        listViewFirst = (ListView) findViewById(R.id.listview_first_distric_item);
        listViewSecond = (ListView) findViewById(R.id.listview_second_distric_item);
        listViewThird = (ListView) findViewById(R.id.listview_third_distric_item);
        secondDivider = findViewById(R.id.line_second_distric_item);

        // Each of the three lists is handed to its adapter here. loadLevelData later clears and
        // refills the same list objects and calls setItems again.
        firstData = new ArrayList<>(Arrays.asList(ResourceUtils.getStringArray(context, R.array.house_list_district_near)));
        secondData = new ArrayList<>();
        thirdData = new ArrayList<>();

        firstAdapter = new SingleSelectAdapter(context, firstData);
        listViewFirst.setChoiceMode(ListView.CHOICE_MODE_SINGLE);
        listViewFirst.setAdapter(firstAdapter);
        listViewFirst.setOnItemClickListener(this);


        secondAdapter = new SingleSelectAdapter(context, secondData);
        listViewSecond.setChoiceMode(ListView.CHOICE_MODE_SINGLE);
        listViewSecond.setAdapter(secondAdapter);
        listViewSecond.setOnItemClickListener(this);

        thirdAdapter = new SingleSelectAdapter(context, thirdData);
        listViewThird.setChoiceMode(ListView.CHOICE_MODE_SINGLE);
        listViewThird.setAdapter(thirdAdapter);
        listViewThird.setOnItemClickListener(this);

        // The click handler casts the grandparent to PopSelectView and the tag to Integer. This
        // view must therefore sit two levels inside a PopSelectView and carry an Integer tag.
        lucencyView = findViewById(R.id.view_lucency_select_view);
        lucencyView.setOnClickListener(v -> {
            //寻找父容器，隐藏弹出面板
            ((PopSelectView) getParent().getParent()).hidePanel((Integer) getTag());
        });
    }

    public List<DistrictData> getListDistrictData() {
        return listDistrictData;
    }

    /**
     * Changes only the second list's weight: callers pass 2 while the third list is hidden and 1
     * while it is shown. The params are set back on the view so the LinearLayout applies the new
     * weight.
     */
    private void setListViewWeight(float weight) {
        LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) listViewSecond.getLayoutParams();
        params.weight = weight;
        listViewSecond.setLayoutParams(params);
    }

    /**
     * Rebuilds the lists from the stored indexes in the order level 0, then level 1, then level 2.
     * That order matters because level 2 looks up listDistrictData with secondSelectIndex. With
     * null data only the first level is reloaded, and the other two lists keep their current
     * contents.
     */
    public void setListDistrictData(List<DistrictData> data) {
        this.listDistrictData = data;
        if (this.listDistrictData != null) {
            //已经有区域数据
            loadLevelData(firstData, 0);
            loadLevelData(secondData, 1);
            // With the first list hidden, the third list is filled but kept hidden along with its
            // divider, until thirdListviewNeedShow or a district tap reveals it.
            if (listViewFirst.getVisibility() == View.GONE) {
                //是不是隐藏了第一级列表
                loadLevelData(thirdData, 2);
                secondDivider.setVisibility(GONE);
                listViewThird.setVisibility(GONE);
            }
            //设置二级列表weight
            setListViewWeight(2);
            // The flag is set by the restore paths. It makes the third list visible, narrows the
            // second list to weight 1, and fills the third level.
            if (thirdListviewNeedShow) {
                //显示第三级
                secondDivider.setVisibility(View.VISIBLE);
                listViewThird.setVisibility(View.VISIBLE);
                setListViewWeight(1);
                loadLevelData(thirdData, 2);

            }
        } else {
            //没有区域数据，只加载第一级
            loadLevelData(firstData, 0);
        }
    }

    /**
     * Showing the first list leaves the other views as they are. Hiding it makes the divider and
     * the third list visible so that levels 2 and 3 fill the view.
     */
    public void setListViewFirstisVisiable(boolean isVisiable) {
        if (isVisiable) {
            //是不是显示第一级联
            listViewFirst.setVisibility(View.VISIBLE);

        } else {
            //不显示第一级，2,3级占满控件
            listViewFirst.setVisibility(GONE);
            secondDivider.setVisibility(VISIBLE);
            listViewThird.setVisibility(VISIBLE);
        }
    }

    /**
     * 加载各级数据
     *
     * @param data  数据list
     * @param level 各级
     */
    public void loadLevelData(List<String> data, int level) {
        // The caller must pass the list that belongs to the level (firstData for 0, secondData for
        // 1, thirdData for 2), because that list is what reaches the adapter. Each branch
        // re-checks and scrolls to the stored index for its level.
        data.clear();

        if (level == 0) {
            data.addAll(Arrays.asList(ResourceUtils.getStringArray(context, R.array.house_list_district_near)));
            firstAdapter.setItems(data);
            listViewFirst.setItemChecked(firstSelectIndex, true);
            listViewFirst.setSelection(firstSelectIndex);
        } else if (level == 1) {
            if (firstSelectIndex == 0) {
                // Without district data the adapter gets an empty list, and the early return skips
                // re-checking the stored index.
                if (listDistrictData == null) {
                    secondAdapter.setItems(new ArrayList<>());
                    return;
                }
                // Example: districts A and B give the second level ["不限", "A", "B"], and position
                // 2 stands for B at index 1.
                data.add("不限");
                for (DistrictData item : listDistrictData) {
                    data.add(item.getName());
                }
                secondAdapter.setItems(data);

            } else if (firstSelectIndex == 1) {
                // onItemClick reads this same array by position when it reports a distance pick.
                data.addAll(Arrays.asList(ResourceUtils.getStringArray(context, R.array.house_list_near_distance)));
                secondAdapter.setItems(data);

            }
            listViewSecond.setItemChecked(secondSelectIndex, true);
            listViewSecond.setSelection(secondSelectIndex);
        } else if (level == 2) {
            if (firstSelectIndex == 0) {
                data.add("不限");
                // "不限" is always row 0. Sub-areas follow only when a real district is selected and
                // its sqlist is non-empty; for example, secondSelectIndex 2 reads
                // listDistrictData.get(1).getSqlist(). This step needs listDistrictData to be
                // non-null.
                if (secondSelectIndex >= 1) {
                    //只要二级菜单不是第一个
                    List<DistrictData.SqlistBean> sqlist = listDistrictData.get(secondSelectIndex - 1).getSqlist();
                    if (sqlist != null && sqlist.size() > 0) {

                        for (DistrictData.SqlistBean item : sqlist) {
                            data.add(item.getName());
                        }
                    }
                }
                thirdAdapter.setItems(data);
            }
            // The check is re-applied even when the first index is not 0, in which case the third
            // list was only cleared.
            listViewThird.setItemChecked(thirdSelectIndex, true);
            listViewThird.setSelection(thirdSelectIndex);
        }
    }

    //记录选择的位置
    @Override
    public void onItemClick(AdapterView<?> adapterView, View view, int position, long id) {
        switch (adapterView.getId()) {
            case R.id.listview_first_distric_item:
                //一级菜单改变，加载二级数据
                if (position == 0) {
                    if (listDistrictData == null) {
                        AppUtils.showToast("未获取到数据");
                    }

                } else if (position == 1) {
                    //第一级选择“附近”，隐藏第三级数据
                    listViewThird.setVisibility(GONE);
                    secondDivider.setVisibility(GONE);
                    setListViewWeight(2);
                }
                // The lower indexes are zeroed before the reload so that the new second list
                // checks its first row, and a later third-level reload starts at "不限".
                firstSelectIndex = position;

                secondSelectIndex = 0;
                thirdSelectIndex = 0;
                loadLevelData(secondData, 1);
                break;

            case R.id.listview_second_distric_item:
                // Choosing a new second-level row always sends the third level back to row 0.
                secondSelectIndex = position;
                thirdSelectIndex = 0;
                if (firstSelectIndex == 0) {

                    // Everything in this branch, including hiding the third list, runs only when a
                    // listener is set. The report carries the text "城区", null ids and the three
                    // current indexes.
                    if (position == 0) {
                        //默认第一个位置是“不限”
                        if (onItemClickChangeListener != null) {
                            //隐藏三级列表
                            if (listViewFirst.getVisibility() == View.VISIBLE) {
                                LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) listViewSecond.getLayoutParams();
                                params.weight = 2;
                                listViewSecond.setLayoutParams(params);
                            }
                            String showText = "城区";
                            onItemClickChangeListener.onSimpleItemSelected(adapterView, position, showText, null, null, null, null, null, null, firstSelectIndex, secondSelectIndex, thirdSelectIndex);

                            listViewThird.setVisibility(View.GONE);
                            secondDivider.setVisibility(View.GONE);
                        }

                    } else {
                        //显示第三级列表
                        listViewThird.setVisibility(View.VISIBLE);
                        secondDivider.setVisibility(View.VISIBLE);
                        //第一级隐藏时只有2，3级
                        if (listViewFirst.getVisibility() == View.GONE) {
                            LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) listViewSecond.getLayoutParams();
                            params.weight = 1;
                            LinearLayout.LayoutParams thirdParams = (LinearLayout.LayoutParams) listViewThird.getLayoutParams();
                            thirdParams.weight = 2;
                        } else {
                            LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) listViewSecond.getLayoutParams();
                            params.weight = 1;
                            listViewSecond.setLayoutParams(params);
                        }
                        loadLevelData(thirdData, 2);

                    }
                } else if (firstSelectIndex == 1) {
                    //第一级选择“附近”

                    listViewThird.setVisibility(GONE);
                    secondDivider.setVisibility(GONE);
                    if (onItemClickChangeListener != null) {
                        // Position 0 reports "附近". Positions 1 to 3 report the label and the
                        // integer taken from the two distance arrays at the same index; for
                        // example, position 2 reads element 2 of each. Higher positions report
                        // nothing.
                        switch (position) {
                            case 0:
                                onItemClickChangeListener.onSimpleItemSelected(adapterView, position, "附近", null, null, null, null, null, null, firstSelectIndex, secondSelectIndex, thirdSelectIndex);
                                break;
                            case 1:
                            case 2:
                            case 3:
                                //显示对应的范围
                                onItemClickChangeListener.onSimpleItemSelected(adapterView, position, ResourceUtils.getStringArray(context, R.array.house_list_near_distance)[position], null, null, null, null, ResourceUtils.getIntArray(context, R.array.house_list_near_distance_num)[position], null, firstSelectIndex, secondSelectIndex, thirdSelectIndex);
                                break;
                            default:
                                break;
                        }

                    }

                }
                break;

            case R.id.listview_third_distric_item:
                //第三级选择
                if (secondSelectIndex < 1) {
                    break;
                }
                thirdSelectIndex = position;
                String showText;

                // Needs listDistrictData non-null. secondSelectIndex is at least 1 here, since taps
                // with the second level on "不限" leave the switch above.
                DistrictData districtData = listDistrictData.get(secondSelectIndex - 1);
                String districtId = String.valueOf(districtData.getId());
                String sqId = null;
                String sqShowText = null;
                // Third position q ≥ 1 maps to sqlist.get(q-1); for example, q = 3 reads the third
                // sub-area, and its name becomes both showText and sqShowText. When q = 0 the
                // district name is shown and sqId and sqShowText stay null.
                if (thirdSelectIndex >= 1) {
                    //选择的不是“不限”
                    sqId = String.valueOf(districtData.getSqlist().get(thirdSelectIndex - 1).getId());
                    showText = districtData.getSqlist().get(thirdSelectIndex - 1).getName();
                    sqShowText = showText;
                } else {
                    showText = districtData.getName();

                }

                    // The district id and district name are always sent. The sub-area id and text
                    // are sent only when a specific sub-area was picked.
                    if (onItemClickChangeListener != null) {
                        onItemClickChangeListener.onSimpleItemSelected(adapterView, position, showText, districtId, districtData.getName(), sqId, sqShowText, null, null, firstSelectIndex, secondSelectIndex, thirdSelectIndex);
                    }

                break;

            default:
                break;
        }
    }

    /**
     * Checks the row only when the position is within the adapter's count. The stored index is not
     * updated, so the next loadLevelData re-checks the stored index instead.
     */
    public void setFirstItemChecked(int position) {
        if (listViewFirst != null && firstAdapter.getCount() > position) {
            listViewFirst.setItemChecked(position, true);
        }
    }

    public void setSecondItemChecked(int position) {
        if (listViewSecond != null && secondAdapter.getCount() > position) {
            listViewSecond.setItemChecked(position, true);
        }
    }

    public void setThirdItemChecked(int position) {
        if (listViewThird != null && thirdAdapter.getCount() > position) {
            listViewThird.setItemChecked(position, true);
        }
    }

    /****************************** Section: 访问器 ******************************/
    private OnSimpleItemSelectedListener onItemClickChangeListener;

    /**
     * The listener may be null, and each report in onItemClick checks for that first.
     */
    public OnSimpleItemSelectedListener getOnItemClickChangeListener() {
        return onItemClickChangeListener;
    }

    public void setOnItemClickChangeListener(OnSimpleItemSelectedListener onItemClickChangeListener) {
        this.onItemClickChangeListener = onItemClickChangeListener;
    }

    private View lucencyView;

    /**************************** Section: 重置搜索筛选 ****************************/
    public void resetForType(int type) {
        // The indexes are zeroed before the rebuild so that every list comes back with its first
        // row checked.
        firstSelectIndex = 0;
        secondSelectIndex = 0;
        thirdSelectIndex = 0;
        if (listDistrictData != null) {
            setListDistrictData(listDistrictData);
        }
        // FIRST_MULTI_SELECT hides only the third list. FIRST_MULTI_HIDDEN_LIST and
        // FIRST_MULTI_ALT hide the first list, the third list and the divider. Any other type
        // keeps the visibility that setListDistrictData left.
        if (type == PopSelectView.FIRST_MULTI_SELECT)
            listViewThird.setVisibility(GONE);
        else if (type == PopSelectView.FIRST_MULTI_HIDDEN_LIST || type == PopSelectView.FIRST_MULTI_ALT) {
            listViewFirst.setVisibility(GONE);
            listViewThird.setVisibility(GONE);
            secondDivider.setVisibility(GONE);
        }
    }

    /****************************** Section: 选择记录 ******************************/

    public int getFirstSelectIndex() {
        return firstSelectIndex;
    }

    /**
     * Only stores the index and scrolls to it, without reloading. The restore methods follow it
     * with setListDistrictData to rebuild the lists.
     */
    public void setFirstSelectIndex(int firstSelectIndex) {
        this.firstSelectIndex = firstSelectIndex;
        listViewFirst.setSelection(firstSelectIndex);
    }

    public int getSecondSelectIndex() {
        return secondSelectIndex;
    }

    public void setSecondSelectIndex(int secondSelectIndex) {
        this.secondSelectIndex = secondSelectIndex;
        listViewSecond.setSelection(secondSelectIndex);
    }

    public int getThirdSelectIndex() {
        return thirdSelectIndex;
    }

    public void setThirdSelectIndex(int thirdSelectIndex) {
        this.thirdSelectIndex = thirdSelectIndex;
        listViewThird.setSelection(thirdSelectIndex);
    }

    /****************************** Section: 从选择节点返回的地段选择 ******************************/

    /**
     * 只参与了从列表选择地段的逻辑
     */
    public void restoreFromCondition(int type, BaseSearchBean mSearchBean, HouseSearchBean mSelectHouseBean, SmartSelectHouseView mSmartSelectHouseView) {
        // Search type 1 restores a district (region) and type 2 restores a sub-area. The third
        // list and the flag are switched on first so the final setListDistrictData keeps the third
        // list visible.
        if (mSearchBean != null && mSelectHouseBean != null) {
            int selectDistrictIndex = -1;
            int selectDistrictSubWayIndex = -1;

            setListViewWeight(1);
            listViewThird.setVisibility(View.VISIBLE);
            secondDivider.setVisibility(View.VISIBLE);
            thirdListviewNeedShow = true;

            if (mSelectHouseBean.getSearchType() == 1) {
                //行政区==需要显示二级
                if (listDistrictData != null) {
                    for (int i = 0; i < listDistrictData.size(); i++) {
                        // Matches by id and stops at the first hit; for example, a match at i = 3
                        // gives second index 4. With no match the index stays -1, the second level
                        // lands on "不限" (0), and the SmartSelectHouseView is left unchanged.
                        if (listDistrictData.get(i).getId() == mSelectHouseBean.getSearchId()) {
                            selectDistrictIndex = i;
                            mSmartSelectHouseView.setCheckBoxText(listDistrictData.get(i).getName(), 0);
                            mSmartSelectHouseView.setCheckBoxTextColor(R.color.select_house_yellow, 0);
                            //第0个checkbox,城区
                            mSmartSelectHouseView.setFirstContentSelect(true);
                            break;
                        }
                    }

                    setFirstSelectIndex(0);
                    //二级第0项是“不限”
                    setSecondSelectIndex(selectDistrictIndex + 1);
                    setListDistrictData(listDistrictData);
                    // Type 2 requires mSearchBean to be a RentHouseKeywordBean and type 1 requires
                    // a SecondHouseSearchHistory, or the cast fails. A district-level restore
                    // always stores third index 0.
                    if (type == 2) {
                        RentHouseKeywordBean mBean = (RentHouseKeywordBean) mSearchBean;
                        mBean.setFirstIndex(0);
                        mBean.setSecondIndex(selectDistrictIndex + 1);
                        mBean.setThirdIndex(0);
                    } else if (type == 1) {
                        SecondHouseSearchHistory mBean = (SecondHouseSearchHistory) mSearchBean;
                        mBean.setFirstIndex(0);
                        mBean.setSecondIndex(selectDistrictIndex + 1);
                        mBean.setThirdIndex(0);
                    }
                }
            } else if (mSelectHouseBean.getSearchType() == 2) {
                //板块==需要显示三级
                if (listDistrictData != null) {
                    // Districts with a null sqlist are skipped, and the search ends at the first
                    // matching sub-area. For example, i = 1 and j = 0 give second index 2 and
                    // third index 1. With no match both indexes become 0.
                    for (int i = 0; i < listDistrictData.size(); i++) {
                        List<DistrictData.SqlistBean> sqList = listDistrictData.get(i).getSqlist();
                        if (sqList == null) {
                            continue;
                        }
                        for (int j = 0; j < sqList.size(); j++) {
                            if (sqList.get(j).getId() == mSelectHouseBean.getSearchId()) {
                                selectDistrictIndex = i;
                                selectDistrictSubWayIndex = j;
                                mSmartSelectHouseView.setCheckBoxText(sqList.get(j).getName(), 0);
                                mSmartSelectHouseView.setCheckBoxTextColor(R.color.select_house_yellow, 0);
                                //第0个checkbox,城区
                                mSmartSelectHouseView.setFirstContentSelect(true);
                                break;
                            }
                        }
                        if (selectDistrictIndex != -1) {
                            break;
                        }
                    }

                    thirdListviewNeedShow = true;
                    setFirstSelectIndex(0);
                    setSecondSelectIndex(selectDistrictIndex + 1);
                    setThirdSelectIndex(selectDistrictSubWayIndex + 1);
                    setListDistrictData(listDistrictData);
                    if (type == 2) {
                        RentHouseKeywordBean mBean = (RentHouseKeywordBean) mSearchBean;
                        mBean.setFirstIndex(0);
                        mBean.setSecondIndex(selectDistrictIndex + 1);
                        mBean.setThirdIndex(selectDistrictSubWayIndex + 1);
                    } else if (type == 1) {
                        SecondHouseSearchHistory mBean = (SecondHouseSearchHistory) mSearchBean;
                        mBean.setFirstIndex(0);
                        mBean.setSecondIndex(selectDistrictIndex + 1);
                        mBean.setThirdIndex(selectDistrictSubWayIndex + 1);
                    }

                }
            }
        }
    }

    /**
     * 只参与了从关键字选择地段的逻辑
     */
    public void restoreFromKeyWord(int type, BaseSearchBean mSearchBean, SmartSelectHouseView mSmartSelectHouseView) {
        // Only a saved first index of 0 restores the picker. Every branch ends with
        // setListDistrictData, which with null data reloads only the first level.
        if (mSearchBean != null) {
            if (type == 2) {
                RentHouseKeywordBean mBean = (RentHouseKeywordBean) mSearchBean;
                int firstIndex = mBean.getFirstIndex();
                int secondIndex = mBean.getSecondIndex();
                int thirdIndex = mBean.getThirdIndex();
                if (firstIndex == 0) {
                    //设为板块或行政区
                    setFirstSelectIndex(firstIndex);
                    setSecondSelectIndex(secondIndex);
                    setThirdSelectIndex(thirdIndex);
                    // A saved second index of 0 means no location was chosen, so the checkbox goes
                    // back to "城区" with the normal colour and the third list stays off.
                    if (secondIndex == 0) {
                        //未设置地段
                        mSmartSelectHouseView.setCheckBoxText("城区", 0);
                        mSmartSelectHouseView.setCheckBoxTextColor(R.color.select_house_normal, 0);
                        mSmartSelectHouseView.setFirstContentSelect(false);
                        thirdListviewNeedShow = false;
                    } else {
                        thirdListviewNeedShow = true;
                        mSmartSelectHouseView.setCheckBoxTextColor(R.color.select_house_yellow, 0);
                        mSmartSelectHouseView.setFirstContentSelect(true);
                        // A third index of 0 means a whole district was chosen, so the district
                        // name is shown. Otherwise the sub-area name is shown.
                        if (thirdIndex == 0) {
                            //是否是行政区
                            mSmartSelectHouseView.setCheckBoxText(mBean.getDistrictName(), 0);
                        } else {
                            mSmartSelectHouseView.setCheckBoxText(mBean.getSqName(), 0);
                        }
                    }
                }
                setListDistrictData(listDistrictData);

            } else if (type == 1) {
                SecondHouseSearchHistory mBean = (SecondHouseSearchHistory) mSearchBean;
                int firstIndex = mBean.getFirstIndex();
                int secondIndex = mBean.getSecondIndex();
                int thirdIndex = mBean.getThirdIndex();
                // Same restore as the rent branch, but it reads from the second-hand history bean.
                if (firstIndex == 0) {
                    setFirstSelectIndex(firstIndex);
                    setSecondSelectIndex(secondIndex);
                    setThirdSelectIndex(thirdIndex);
                    if (secondIndex == 0) {
                        //未设置地段
                        thirdListviewNeedShow = false;
                        mSmartSelectHouseView.setCheckBoxText("城区", 0);
                        mSmartSelectHouseView.setCheckBoxTextColor(R.color.select_house_normal, 0);
                        mSmartSelectHouseView.setFirstContentSelect(false);
                    } else {
                        thirdListviewNeedShow = true;
                        if (thirdIndex == 0) {
                            mSmartSelectHouseView.setCheckBoxText(mBean.getDistrictName(), 0);
                            mSmartSelectHouseView.setCheckBoxTextColor(R.color.select_house_yellow, 0);
                            mSmartSelectHouseView.setFirstContentSelect(true);

                        } else {
                            mSmartSelectHouseView.setCheckBoxText(mBean.getSqName(), 0);
                            mSmartSelectHouseView.setCheckBoxTextColor(R.color.select_house_yellow, 0);
                            mSmartSelectHouseView.setFirstContentSelect(true);
                        }
                    }
                }
                setListDistrictData(listDistrictData);

            }
        }
    }

    /****************************** Section: 历史记录 ******************************/

    /**
     * 搜索历史记录
     */
    public void restoreFromSearch(CommSearchHistory searchHouseBean, SmartSelectHouseView mSmartSelectHouseView) {
        // Type 3 changes nothing, and unknown types do nothing. Type 4 applies the region first
        // and then the trading area, each only when its id is positive. When both are present, the
        // trading-area indexes win.
        if (searchHouseBean.getSearchType() == 1) {
            restoreRegion(searchHouseBean, mSmartSelectHouseView);
        } else if (searchHouseBean.getSearchType() == 2) {
            restoreTradingArea(searchHouseBean, mSmartSelectHouseView);

        } else if (searchHouseBean.getSearchType() == 3) {
            return;

        } else if (searchHouseBean.getSearchType() == 4) {
            //既包含行政区，又包含板块

            if (searchHouseBean.getRegionId() > 0) {
                //设置行政区
                restoreRegion(searchHouseBean, mSmartSelectHouseView);
            }
            if (searchHouseBean.getTradingAreaId() > 0) {
                restoreTradingArea(searchHouseBean, mSmartSelectHouseView);
            }
        }

    }

    /**
     * 将行政区加载到选择框上
     */
    private void restoreRegion(CommSearchHistory searchHouseBean, SmartSelectHouseView mSmartSelectHouseView) {
        // Unlike restoreFromCondition, this does not touch thirdListviewNeedShow or
        // setFirstContentSelect, so the third list's visibility depends on the flag's earlier
        // value.
        if (listDistrictData != null) {
            int selectDistrictIndex = -1;
            for (int i = 0; i < listDistrictData.size(); i++) {
                if (listDistrictData.get(i).getId() == searchHouseBean.getRegionId()) {
                    selectDistrictIndex = i;
                    mSmartSelectHouseView.setCheckBoxText(listDistrictData.get(i).getName(), 0);
                    mSmartSelectHouseView.setCheckBoxTextColor(R.color.select_house_yellow, 0);

                    break;

                }
            }

            setFirstSelectIndex(0);
            //二级第0项是“不限”
            setSecondSelectIndex(selectDistrictIndex + 1);
            setListDistrictData(listDistrictData);
        }
    }

    /**
     * 将板块加载到上面
     */
    private void restoreTradingArea(CommSearchHistory searchHouseBean, SmartSelectHouseView mSmartSelectHouseView) {
        if (listDistrictData != null) {
            int selectDistrictIndex = -1;
            int selectDistrictSubWayIndex = -1;
            for (int i = 0; i < listDistrictData.size(); i++) {
                List<DistrictData.SqlistBean> sqList = listDistrictData.get(i).getSqlist();
                if (sqList == null) {
                    continue;
                }
                for (int j = 0; j < sqList.size(); j++) {
                    if (sqList.get(j).getId() == searchHouseBean.getTradingAreaId()) {
                        selectDistrictIndex = i;
                        selectDistrictSubWayIndex = j;
                        mSmartSelectHouseView.setCheckBoxText(sqList.get(j).getName(), 0);
                        mSmartSelectHouseView.setCheckBoxTextColor(R.color.select_house_yellow, 0);
                        break;
                    }
                }
                if (selectDistrictIndex != -1) {
                    break;
                }
            }

            // Setting the flag before the rebuild makes setListDistrictData show and fill the
            // third list.
            thirdListviewNeedShow = true;
            setFirstSelectIndex(0);
            setSecondSelectIndex(selectDistrictIndex + 1);
            setThirdSelectIndex(selectDistrictSubWayIndex + 1);
            setListDistrictData(listDistrictData);
        }
    }

    public boolean isThirdListviewNeedShow() {
        return thirdListviewNeedShow;
    }

    /**
     * The new value takes effect only at the next setListDistrictData call.
     */
    public void setThirdListviewNeedShow(boolean thirdListviewNeedShow) {
        this.thirdListviewNeedShow = thirdListviewNeedShow;
    }

    public ListView getListViewFirst() {

        return listViewFirst;
    }

    /**
     * Only the field is replaced. The adapter and the click listener attached in initView stay on
     * the inflated list. The same holds for the other two list setters.
     */
    public void setListViewFirst(ListView listViewFirst) {
        this.listViewFirst = listViewFirst;
    }

    public ListView getListViewSecond() {
        return listViewSecond;
    }

    public void setListViewSecond(ListView listView) {
        this.listViewSecond = listView;
    }

    public ListView getListViewThird() {
        return listViewThird;
    }

    public void setListViewThird(ListView listViewThird) {
        this.listViewThird = listViewThird;
    }
}
