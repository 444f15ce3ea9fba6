/*
 * Three-column location picker: the first column picks between districts (index 0) and distances
 * (index 1), the second lists a leading "不限" row and then the districts, or the nearby-distance
 * options, and the third lists the trade areas of the chosen district. The three selection indices
 * and the districts list are the shared state. fillDistrictList rebuilds each column from them.
 * The restore methods (setListViewSelectState, restoreSelection, applySearchFilter) set the
 * indices and then call setListDistrictData to rebuild and re-check the columns. Clicks in the
 * second and third columns are reported through OnSimpleItemSelectedListener together with all
 * three indices.
 */
package com.valmevan.app.ui.marketquotations.Popview;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.AdapterView;
import android.widget.FrameLayout;
import android.widget.ListView;

import com.valmevan.app.R;
import com.valmevan.app.adapter.houselist.SingleSelectAdapter;
import com.valmevan.app.model.detail.CommSearchHistory;
import com.valmevan.app.model.house.HouseSearchBean;
import com.valmevan.app.model.house.RentHouseKeywordBean;
import com.valmevan.app.model.house.SecondHouseHead;
import com.valmevan.app.model.house.SecondHouseSearchHistory;
import com.valmevan.app.search.DistrictData;
import com.valmevan.app.utils.ResourceUtils;
import com.valmevan.app.view.popview_select.OnSimpleItemSelectedListener;
import com.valmevan.app.view.popview_select.PopSelectView;
import com.valmevan.app.view.popview_select.SmartSelectHouseView;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class PopmarketSelectView1 extends FrameLayout implements AdapterView.OnItemClickListener {
    /**
     * Backing lists for the three adapters; fillDistrictList clears and refills them in place and
     * hands the same list object back to setItems.
     */
    private List<String> firstItems;
    private SingleSelectAdapter firstAdapter;
    private ListView firstListView;
    /**
     * Row chosen in the first column; 0 drives the district branch and 1 the distance branch of
     * fillDistrictList and onItemClick, and any other value fills nothing below it.
     */
    private int firstSelectIndex;
    private Context context;
    private OnSimpleItemSelectedListener onItemClickChangeListener;
    private View firstLine;
    private View secondLine;
    private List<String> secondItems;
    private SingleSelectAdapter secondAdapter;
    private ListView secondListView;
    /**
     * Row in the second column; in the district branch row 0 is the leading "不限" row, so row i (i
     * ≥ 1) stands for districts.get(i - 1).
     */
    private int secondSelectIndex;

    private List<String> thirdItems;
    private SingleSelectAdapter thirdAdapter;
    private ListView thirdListView;
    /**
     * Row in the third column; row j (j ≥ 1) stands for getSqlist().get(j - 1) of the chosen
     * district, and row 0 stands for the whole district.
     */
    private int thirdSelectIndex;
    /**
     * When true, setListDistrictData also shows and refills the third column; the trade-area
     * restore paths set it, and resetSelection leaves it unchanged.
     */
    private boolean thirdSelected;


    /**
     * District tree stored by setListDistrictData; while it is null, the restore methods refill
     * nothing.
     */
    private List<DistrictData> districts;

    /**
     * Overlay view from the inflated layout, exposed to callers; this class only looks it up.
     */
    public View lucencyView;

    /**
     * All three constructors start with index 0 in every column and build the same view tree
     * through initViews.
     */
    public PopmarketSelectView1(Context context)
    {
        super(context);
        this.firstSelectIndex = 0;
        this.secondSelectIndex = 0;
        this.thirdSelectIndex = 0;
        this.thirdSelected = false;
        this.initViews(context);
    }

    public PopmarketSelectView1(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.firstSelectIndex = 0;
        this.secondSelectIndex = 0;
        this.thirdSelectIndex = 0;
        this.thirdSelected = false;
        this.initViews(context);
    }

    public PopmarketSelectView1(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        this.firstSelectIndex = 0;
        this.secondSelectIndex = 0;
        this.thirdSelectIndex = 0;
        this.thirdSelected = false;
        this.initViews(context);
    }


    private void initViews(Context context) {
        this.context = context;
        // Attaching the inflated layout to this view is what lets the findViewById calls below
        // find the three lists and the divider lines.
        LayoutInflater.from(this.context).inflate(R.layout.pop_view_multi_select, this, true);
        this.firstListView = (ListView)this.findViewById(R.id.listview_first_distric_item);
        this.secondListView = (ListView)this.findViewById(R.id.listview_second_distric_item);
        this.thirdListView = (ListView)this.findViewById(R.id.listview_third_distric_item);
        this.firstLine = this.findViewById(R.id.line_first_distric_item);
        this.secondLine = this.findViewById(R.id.line_second_distric_item);
        // Until district data arrives, the first column shows house_list_district_near; the first
        // refill through fillDistrictList switches it to market_house_list_district_near.
        this.firstItems = new ArrayList<String>(Arrays.asList(ResourceUtils.getStringArray(this.context, R.array.house_list_district_near)));
        this.secondItems = new ArrayList<String>();
        this.thirdItems = new ArrayList<String>();
        this.firstAdapter = new SingleSelectAdapter(context, this.firstItems);
        // In single choice mode, setItemChecked on one row unchecks the others, so each column
        // shows one highlighted row.
        this.firstListView.setChoiceMode(ListView.CHOICE_MODE_SINGLE);
        this.firstListView.setAdapter(this.firstAdapter);
        // One listener serves all three columns; onItemClick tells them apart by the list view id.
        this.firstListView.setOnItemClickListener(this);
        this.secondAdapter = new SingleSelectAdapter(context, this.secondItems);
        this.secondListView.setChoiceMode(ListView.CHOICE_MODE_SINGLE);
        this.secondListView.setAdapter(this.secondAdapter);
        this.secondListView.setOnItemClickListener(this);
        this.thirdAdapter = new SingleSelectAdapter(context, this.thirdItems);
        this.thirdListView.setChoiceMode(ListView.CHOICE_MODE_SINGLE);
        this.thirdListView.setAdapter(this.thirdAdapter);
        this.thirdListView.setOnItemClickListener(this);
        this.lucencyView = this.findViewById(R.id.view_lucency_select_view);
    }

    public List<DistrictData> getListDistrictData(){
        return this.districts;
    }

    /**
     * Stores the tree and, when it is non-null, rebuilds the columns from the current indices: the
     * first and second always, and the third when the first column is hidden or thirdSelected is
     * set. A null list is stored and nothing is refilled.
     */
    public void setListDistrictData(List<DistrictData> list){
        this.districts = list;
        if (this.districts != null) {
            this.fillDistrictList(this.firstItems, 0);
            this.fillDistrictList(this.secondItems, 1);
            if (this.firstListView.getVisibility() == View.GONE){
                this.fillDistrictList(this.thirdItems, 2);
            }
            if (this.thirdSelected) {
                this.secondLine.setVisibility(VISIBLE);
                this.thirdListView.setVisibility(VISIBLE);
                this.fillDistrictList(this.thirdItems, 2);
            }

        }
    }

    /**
     * Hiding the first column also shows the third column and its divider; showing it again leaves
     * them as they are.
     */
    public void setListViewFirstisVisiable(boolean isVisable){
        if (isVisable){
            this.firstListView.setVisibility(VISIBLE);
        }
        else
        {
            this.firstListView.setVisibility(GONE);
            this.secondLine.setVisibility(VISIBLE);
            this.thirdListView.setVisibility(VISIBLE);
        }
    }

    /**
     * Clears items and refills the given column from the current indices, then re-checks and
     * scrolls to that column's stored row. Level 1 in the district branch iterates districts, so
     * it needs a non-null list from setListDistrictData. Level 2 fills only in the district
     * branch; in other cases, and at level 1 for a first index other than 0 or 1, the list is left
     * cleared and setItems is not called.
     */
    public void fillDistrictList(List<String> items, int level) {
        items.clear();
        if (level == 0) {
            items.addAll(Arrays.asList(ResourceUtils.getStringArray(this.context, R.array.market_house_list_district_near)));
            this.firstAdapter.setItems(items);
            this.firstListView.setItemChecked(this.firstSelectIndex, true);
            this.firstListView.setSelection(this.firstSelectIndex);
        } else if (level == 1) {
            if (this.firstSelectIndex == 0) {
                items.add("不限");

                for (DistrictData district : districts) {
                    items.add(district.getName());
                }
                this.secondAdapter.setItems(items);
                this.secondListView.setItemChecked(this.secondSelectIndex, true);
                this.secondListView.setSelection(this.secondSelectIndex);
            } else if (this.firstSelectIndex == 1) {
                items.addAll(Arrays.asList(ResourceUtils.getStringArray(this.context, R.array.house_list_near_distance)));
                this.secondAdapter.setItems(items);
                this.secondListView.setItemChecked(this.secondSelectIndex, true);
                this.secondListView.setSelection(this.secondSelectIndex);
            }
        } else if (level == 2 && this.firstSelectIndex == 0) {
            items.add("不限");
            // With second index 0, only the "不限" row is shown; otherwise index i reads
            // districts.get(i - 1), so second index 3 lists the trade areas of the third district.
            if (secondSelectIndex>=1){
                List<DistrictData.SqlistBean> beanlist = this.districts.get(this.secondSelectIndex - 1).getSqlist();
                if (beanlist != null && beanlist.size() > 0) {
                    for (int i = 0; i < beanlist.size(); i++) {
                        items.add(beanlist.get(i).getName());
                    }
                }
            }
            this.thirdAdapter.setItems(items);
            // The checked and scrolled row is the stored index, so callers set indices before
            // refilling.
            this.thirdListView.setItemChecked(this.thirdSelectIndex, true);
            this.thirdListView.setSelection(this.thirdSelectIndex);
        }
    }

    @Override
    public void onItemClick(AdapterView<?> adapterView, View view, int position, long id) {
        DistrictData district = null;
        String districtId = null;
        String districtName = null;
        String sqId = null;
        String sqName = null;
        switch(adapterView.getId()) {
            case R.id.listview_first_distric_item:
                // Row 1 switches to distances, which have no third column, so that column and its
                // divider are hidden.
                if (position == 1) {
                    this.thirdListView.setVisibility(GONE);
                    this.secondLine.setVisibility(GONE);
                }
                this.firstSelectIndex = position;
                // The lower indices return to 0 so the rebuilt column two checks its first row.
                this.secondSelectIndex =0;
                this.thirdSelectIndex=0;
                this.fillDistrictList(this.secondItems, 1);
                break;
            case R.id.listview_second_distric_item:
                this.secondSelectIndex = position;
                this.thirdSelectIndex=0;
                if (this.firstSelectIndex == 0) {
                    // Row 0 reports "城区" with every id null. The third column is hidden only
                    // inside the listener check, so with no listener it stays as it was.
                    if (position == 0) {
                        if (this.onItemClickChangeListener != null) {
                            this.onItemClickChangeListener.onSimpleItemSelected(adapterView, position,  "城区", null, null,null,null,null,null, this.firstSelectIndex, this.secondSelectIndex, this.thirdSelectIndex);
                            this.thirdListView.setVisibility(GONE);
                            this.secondLine.setVisibility(GONE);
                        }

                    } else {
                        // Any district row opens column three with that district's trade areas,
                        // but nothing is reported until a third-column row is clicked.
                        this.thirdListView.setVisibility(VISIBLE);
                        this.secondLine.setVisibility(VISIBLE);
                        fillDistrictList(thirdItems, 2);
                    }
                } else if (this.firstSelectIndex == 1) {
                    this.thirdListView.setVisibility(GONE);
                    this.secondLine.setVisibility(GONE);
                    if (this.onItemClickChangeListener != null) {
                        // Row 0 reports "附近" with no distance. Rows 1 to 3 report the label from
                        // house_list_near_distance and the number at the same position in
                        // house_list_near_distance_num. Later rows report nothing.
                        switch(position) {
                            case 0:
                                districtName="附近";
                                this.onItemClickChangeListener.onSimpleItemSelected(adapterView, position,  districtName,null, null , null, null,null,null, this.firstSelectIndex, this.secondSelectIndex, this.thirdSelectIndex);
                                break;
                            case 1:
                            case 2:
                            case 3:
                                this.onItemClickChangeListener.onSimpleItemSelected(adapterView, position,  ResourceUtils.getStringArray(this.context, R.array.house_list_near_distance)[position], null, null , null, null,ResourceUtils.getIntArray(this.context, R.array.house_list_near_distance_num)[position],null, this.firstSelectIndex, this.secondSelectIndex, this.thirdSelectIndex);
                                break;
                            default:
                                break;
                        }
                    }
                }
                break;
            case R.id.listview_third_distric_item:
                this.thirdSelectIndex = position;
                // The third column can also be shown with no district picked, in which case
                // secondSelectIndex is 0 and there is no district to report.
                if (this.secondSelectIndex < 1) {
                    break;
                }
                // Example: second index 2 and third index 3 read districts.get(1) and its
                // getSqlist().get(2).
                district = this.districts.get(this.secondSelectIndex - 1);
                districtName = district.getName();
                districtId = String.valueOf(district.getId());
                sqId=null;
                sqName = null;
                // Row 0 reports the whole district with a null trade-area id and name. A
                // trade-area row replaces the display text with its own name and still passes the
                // district id and name.
                if (this.thirdSelectIndex >= 1) {
                    sqId = String.valueOf(district.getSqlist().get(this.thirdSelectIndex - 1).getId());
                    sqName = district.getSqlist().get(this.thirdSelectIndex - 1).getName();
                    districtName = sqName;

                }
                if (this.onItemClickChangeListener != null) {
                    this.onItemClickChangeListener.onSimpleItemSelected(adapterView, position,  districtName, districtId, district.getName(),  sqId, sqName,null,null, this.firstSelectIndex, this.secondSelectIndex, this.thirdSelectIndex);
                }
        }

    }

    /**
     * Only marks the row; firstSelectIndex is unchanged, and out-of-range positions are ignored.
     */
    public void setFirstItemChecked(int position) {
        if (this.firstListView != null && this.firstAdapter.getCount() > position) {
            this.firstListView.setItemChecked(position, true);
        }

    }

    /**
     * Stores the index even when the position is past the current row count, so a later refill
     * checks it.
     */
    public void setSecondItemChecked(int position){
        this.secondSelectIndex = position;
        if (this.secondListView != null && this.secondAdapter.getCount() > position) {
            this.secondListView.setItemChecked(position, true);
        }
    }

    /**
     * Rebuilds column three from the current second index before checking, and shows it only when
     * the position is in range; thirdSelectIndex itself is not updated.
     */
    public void setThirdItemChecked(int position) {
        this.fillDistrictList(this.thirdItems, 2);
        if (this.thirdListView != null && this.thirdAdapter.getCount() > position) {
            this.secondLine.setVisibility(VISIBLE);
            this.thirdListView.setVisibility(VISIBLE);
            this.thirdListView.setItemChecked(position, true);
        }

    }

    public OnSimpleItemSelectedListener getOnItemClickChangeListener() {
        return this.onItemClickChangeListener;
    }

    public void setOnItemClickChangeListener(OnSimpleItemSelectedListener onItemClickChangeListener) {
        this.onItemClickChangeListener = onItemClickChangeListener;
    }

    /**
     * Clears all three indices, rebuilds the columns when districts are known, and then sets
     * column visibility for searchType. The rebuild runs first, so its test of the first column's
     * visibility sees the state from before this call.
     */
    public void resetSelection(int searchType) {
        // The indices are zeroed before the columns are refilled, so this refill checks the
        // first rows. thirdSelected is not cleared.
        firstSelectIndex = 0;
        secondSelectIndex = 0;
        thirdSelectIndex = 0;

        if (districts !=null) {
            this.setListDistrictData(this.districts);
        }

        if (searchType == PopSelectView.FIRST_MULTI_SELECT){
            this.thirdListView.setVisibility(View.GONE);
        }
        else if (searchType == PopSelectView.FIRST_MULTI_HIDDEN_LIST) {
            // This type and FIRST_MULTI_ALT both hide the first column and show the third.
            this.firstListView.setVisibility(View.GONE);
            this.thirdListView.setVisibility(View.VISIBLE);
        }else if (searchType == PopSelectView.FIRST_MULTI_ALT) {
            this.firstListView.setVisibility(View.GONE);
            this.thirdListView.setVisibility(View.VISIBLE);
        }
    }

    public int getFirstSelectIndex() {
        return firstSelectIndex;
    }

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

    /**
     * Restores the picker from a search header: type 6 selects a district by getQyid and type 15 a
     * trade area by getSqid, while other types, 25 included, change nothing. With no districts
     * stored, it returns before touching any index.
     */
    public void setListViewSelectState(SecondHouseHead secondHouseHead) {
        if (secondHouseHead.getSearchType() == 6) {
            // A null getQyid becomes id 0. An id missing from districts leaves districtIndex at
            // -1, so second index 0, the "不限" row, is checked. Example: districts with ids 5 and 8
            // and getQyid "8" give districtIndex 1 and second index 2.
            long districtId=secondHouseHead.getQyid() ==null ?  0 : Long.parseLong(secondHouseHead.getQyid());
            int districtIndex = -1;
            if (this.districts==null)
                return;
            for (int i = 0; i < districts.size(); i++) {
                if (districts.get(i).getId() == districtId) {
                    districtIndex = i;
                    break;
                }
            }
            this.setFirstSelectIndex(0);
            this.setSecondSelectIndex(districtIndex + 1);
            this.setListDistrictData(this.districts);
        } else if (secondHouseHead.getSearchType() == 15) {
            int tradeIndex = -1;
            int districtIndex = -1;
            if (this.districts==null)
                return;
            // Scans districts in order and stops at the first trade area with a matching id;
            // districts whose getSqlist is null are skipped.
            for (int i = 0; i < districts.size(); i++) {
                List<DistrictData.SqlistBean> cityAreas = districts.get(i).getSqlist();
                if (cityAreas == null) {
                    continue;
                }
                // getSqid is parsed again on every comparison, so a non-numeric value throws.
                for (int j = 0; j < cityAreas.size(); j++) {
                    if (cityAreas.get(j).getId() == Long.parseLong(secondHouseHead.getSqid())) {
                        tradeIndex = j;
                        districtIndex = i;
                        break;
                    }
                }
                if (districtIndex != -1) {
                    break;
                }
            }
            // thirdSelected makes the refill show column three. With no match, both indices become
            // -1 + 1 = 0.
            this.thirdSelected = true;
            this.setFirstSelectIndex(0);
            this.setSecondSelectIndex(districtIndex + 1);
            this.setThirdSelectIndex(tradeIndex + 1);
            this.setListDistrictData(this.districts);
        } else if (secondHouseHead.getSearchType() == 25) {
        }

    }

    /**
     * Same restore for a HouseSearchBean: type 1 treats getSearchId as a district id and type 2 as
     * a trade-area id, while other types, 3 included, change nothing.
     */
    public void setListViewSelectState(HouseSearchBean houseSearchBean) {
        if (houseSearchBean.getSearchType() == 1) {
            long districtId=houseSearchBean.getSearchId();
            int districtIndex = -1;
            if (this.districts==null)
                return;
            for (int i = 0; i < districts.size(); i++) {
                if (districts.get(i).getId() == districtId) {
                    districtIndex = i;
                    break;
                }
            }
            this.setFirstSelectIndex(0);
            this.setSecondSelectIndex(districtIndex + 1);
            this.setListDistrictData(this.districts);
        } else if (houseSearchBean.getSearchType() == 2) {
            long tradeId = houseSearchBean.getSearchId();
            int tradeIndex = -1;
            int districtIndex = -1;
            if (this.districts==null)
                return;
            for (int i = 0; i < districts.size(); i++) {
                List<DistrictData.SqlistBean> cityAreas = districts.get(i).getSqlist();
                if (cityAreas == null) {
                    continue;
                }
                for (int j = 0; j < cityAreas.size(); j++) {
                    if (cityAreas.get(j).getId() == tradeId) {
                        tradeIndex = j;
                        districtIndex = i;
                        break;
                    }
                }
                if (districtIndex != -1) {
                    break;
                }
            }
            this.thirdSelected = true;
            this.setFirstSelectIndex(0);
            this.setSecondSelectIndex(districtIndex + 1);
            this.setThirdSelectIndex(tradeIndex + 1);
            this.setListDistrictData(this.districts);
        } else if (houseSearchBean.getSearchType() == 3) {
        }

    }

    /**
     * 恢复 房源列表中的选中内容
     */
    public void restoreSelection(int type, Serializable bean, SmartSelectHouseView house_select_multi) {
        // Type 2 reads a RentHouseKeywordBean and type 1 a SecondHouseSearchHistory, and the cast
        // throws if the bean is of another class. Both branches copy the stored indices and write
        // the label and colour of checkbox 0 on house_select_multi.
        if (type == 2) {
            RentHouseKeywordBean historyBean = (RentHouseKeywordBean) bean;
            int firstIndex = historyBean.getFirstIndex();
            int secondIndex = historyBean.getSecondIndex();
            int thirdIndex = historyBean.getThirdIndex();
            // District branch: with no district the label is the plain "城区". A district gives its
            // name, or the trade area's name when a third index is stored, in the yellow colour,
            // and turns on thirdSelected so the refill shows column three.
            if (firstIndex == 0) {
                this.setFirstSelectIndex(firstIndex);
                this.setSecondSelectIndex(secondIndex);
                this.setThirdSelectIndex(thirdIndex);
                if (secondIndex == 0) {
                    thirdSelected = false;
                    house_select_multi.setCheckBoxText("城区", 0);
                    house_select_multi.setCheckBoxTextColor(R.color.select_house_normal, 0);
                } else {
                    if (thirdIndex == 0) {
                        thirdSelected = true;
                        house_select_multi.setCheckBoxText(historyBean.getDistrictName(), 0);
                        house_select_multi.setCheckBoxTextColor(R.color.select_house_yellow, 0);
                    } else {
                        thirdSelected = true;
                        house_select_multi.setCheckBoxText(historyBean.getSqName(), 0);
                        house_select_multi.setCheckBoxTextColor(R.color.select_house_yellow, 0);
                    }
                }
            } else if (firstIndex == 1) {
                thirdSelected = false;
                this.setFirstSelectIndex(firstIndex);
                this.setSecondSelectIndex(secondIndex);
                this.setThirdSelectIndex(thirdIndex);
                if (secondIndex == 0) {
                    house_select_multi.setCheckBoxText("附近", 0);
                    house_select_multi.setCheckBoxTextColor(R.color.select_house_normal, 0);
                } else {
                    house_select_multi.setCheckBoxText(historyBean.getNearTxt(), 0);
                    house_select_multi.setCheckBoxTextColor(R.color.select_house_yellow, 0);
                }
            }
            // Refilling after the indices are set is what re-checks the restored rows; with no
            // districts stored, nothing is refilled.
            this.setListDistrictData(this.districts);
        } else if (type == 1) {
            SecondHouseSearchHistory historyBean = (SecondHouseSearchHistory) bean;
            int firstIndex = historyBean.getFirstIndex();
            int secondIndex = historyBean.getSecondIndex();
            int thirdIndex = historyBean.getThirdIndex();
            // Same steps as the type 2 branch; only the nearby text comes from getNearbyName.
            if (firstIndex == 0) {
                this.setFirstSelectIndex(firstIndex);
                this.setSecondSelectIndex(secondIndex);
                this.setThirdSelectIndex(thirdIndex);
                if (secondIndex == 0) {
                    thirdSelected = false;
                    house_select_multi.setCheckBoxText("城区", 0);
                    house_select_multi.setCheckBoxTextColor(R.color.select_house_normal, 0);
                } else {
                    if (thirdIndex == 0) {
                        thirdSelected = true;
                        house_select_multi.setCheckBoxText(historyBean.getDistrictName(), 0);
                        house_select_multi.setCheckBoxTextColor(R.color.select_house_yellow, 0);
                    } else {
                        thirdSelected = true;
                        house_select_multi.setCheckBoxText(historyBean.getSqName(), 0);
                        house_select_multi.setCheckBoxTextColor(R.color.select_house_yellow, 0);
                    }
                }
            } else if (firstIndex == 1) {
                thirdSelected = false;
                this.setFirstSelectIndex(firstIndex);
                this.setSecondSelectIndex(secondIndex);
                this.setThirdSelectIndex(thirdIndex);
                if (secondIndex == 0) {
                    house_select_multi.setCheckBoxText("附近", 0);
                    house_select_multi.setCheckBoxTextColor(R.color.select_house_normal, 0);
                } else {
                    house_select_multi.setCheckBoxText(historyBean.getNearbyName(), 0);
                    house_select_multi.setCheckBoxTextColor(R.color.select_house_yellow, 0);
                }
            }
            this.setListDistrictData(this.districts);
        }
    }

    /**
     * Dispatches on the search type: 1 means region, 2 trading area and 3 nothing. Type 4 applies
     * each id that is positive, region first, so when both are set the trading-area pass decides
     * the final indices and label.
     */
    public void applySearchFilter(CommSearchHistory search, SmartSelectHouseView house_select_multi) {
        if (search.getSearchType() == 1) {
            this.applyRegionFilter(search,house_select_multi);
        } else if (search.getSearchType() == 2) {
            this.applyTradingAreaFilter(search,house_select_multi);
        } else if (search.getSearchType() == 3) {

        } else if (search.getSearchType() == 4) {
            if (search.getRegionId() > 0) {
                this.applyRegionFilter(search,house_select_multi);

            }
            if(search.getTradingAreaId() > 0){
                this.applyTradingAreaFilter(search,house_select_multi);
            }

        }

    }

    /**
     * Selects the district whose id equals getRegionId and puts its name on checkbox 0. If none
     * matches, the label is left as it was and the "不限" row (second index 0) is checked.
     */
    private void applyRegionFilter(CommSearchHistory search, SmartSelectHouseView house_select_multi){
        long regionId=search.getRegionId();
        int districtIndex=-1;
        if (this.districts==null)
            return;
        for (int i = 0; i < districts.size(); i++){
            if (districts.get(i).getId() == regionId) {
                districtIndex = i;
                house_select_multi.setCheckBoxText(districts.get(i).getName(),0);
                house_select_multi.setCheckBoxTextColor(R.color.select_house_yellow,0);
                break;
            }
        }
        this.setFirstSelectIndex(0);
        this.setSecondSelectIndex(districtIndex + 1);
        this.setListDistrictData(this.districts);
    }

    /**
     * Finds the first trade area with getTradingAreaId across all districts, puts its name on
     * checkbox 0 and selects both its district and its row. With no match, both indices become 0
     * while thirdSelected is still set.
     */
    private void applyTradingAreaFilter(CommSearchHistory search, SmartSelectHouseView house_select_multi){
        long tradingAreaId = search.getTradingAreaId();
        int tradeIndex = -1;
        int districtIndex = -1;
        if (this.districts==null)
            return;
        for (int i = 0; i < districts.size(); i++) {
            List<DistrictData.SqlistBean> cityAreas = districts.get(i).getSqlist();
            if (cityAreas == null) {
                continue;
            }
            for (int j = 0; j < cityAreas.size(); j++) {
                if (cityAreas.get(j).getId() == tradingAreaId) {
                    tradeIndex = j;
                    districtIndex = i;
                    house_select_multi.setCheckBoxText(cityAreas.get(j).getName(),0);
                    house_select_multi.setCheckBoxTextColor(R.color.select_house_yellow,0);
                    break;
                }
            }
            if (districtIndex != -1) {
                break;
            }
        }
        this.thirdSelected = true;
        this.setFirstSelectIndex(0);
        this.setSecondSelectIndex(districtIndex + 1);
        this.setThirdSelectIndex(tradeIndex + 1);
        this.setListDistrictData(this.districts);
    }

    public ListView getListViewFirst() {
        return firstListView;
    }

    /**
     * These setters only replace the reference: the new view gets no adapter or click listener
     * from this class, and later refills still go to the adapters built in initViews.
     */
    public void setListViewFirst(ListView listViewFirst) {
        this.firstListView = listViewFirst;
    }

    public ListView getListViewSecond() {
        return secondListView;
    }

    public void setListViewSecond(ListView listViewSecond) {
        this.secondListView = listViewSecond;
    }

    public ListView getListViewThird() {
        return thirdListView;
    }

    public void setListViewThird(ListView listViewThird) {
        this.thirdListView = listViewThird;
    }


}
