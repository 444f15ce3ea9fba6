/*
 * Lays out districts as rows of a fixed width, each row holding a grid of districts and a
 * collapsible grid of that district's sub-areas (its sq list), and keeps the selection state of
 * both grids on the model objects. buildRows splits a flat list into DistrictDataWrapper rows.
 * convert caches one district adapter and one sub-area adapter per row and links them. Clicks from
 * both grids arrive in onItemClick, which finds the row from the grid's tag or from the remembered
 * rowPos/districtPos, updates the select flags and tells the OnSelectListener when sub-selection
 * changes. The getSelected* methods and restoreSelection turn that state into comma-separated id
 * strings and back.
 */
package com.valmevan.app.adapter.houselist;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.widget.AdapterView;
import android.widget.GridView;

import com.valmevan.app.R;
import com.valmevan.app.adapter.UniversalAdapter;
import com.valmevan.app.model.house.DistrictDataWrapper;
import com.valmevan.app.search.DistrictData;
import com.valmevan.app.view.MyGridView;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

public class DistrictListViewAdapter extends UniversalAdapter<DistrictDataWrapper> implements AdapterView.OnItemClickListener {

    /**
     * Position of the last clicked district within lastRowPos's row; -1 means none yet.
     */
    private int lastDistrictPos = -1;
    /**
     * Row and district index of the most recent district click; sub-area clicks are resolved
     * against these rather than their own grid's tag.
     */
    private int rowPos = -1;
    /**
     * -2 marks that no district has been clicked since construction or reset, distinct from the -1
     * used by the other positions.
     */
    private int lastRowPos = -2;
    private int districtPos = -1;
    /**
     * Last reported sub-selection state; the listener is called only when this flips, so it must
     * follow hasSubSelection after each change.
     */
    private boolean subSelected = false;

    /**
     * Every adapter created in convert, kept so clicks and reset can refresh grids in all rows,
     * not only the clicked one.
     */
    private List<DistrictGridAdapter> districtGridAdapters = new ArrayList<>();
    private List<SqHouseConditionAdapter> subAdapters = new ArrayList<>();

    public DistrictListViewAdapter(List<DistrictDataWrapper> items, Context context) {
        super(items, context);
    }

    @Override
    public int getLayoutId(int position) {
        return R.layout.item_district_house_condition;
    }

    @Override
    public void convert(UniversalVH holder, DistrictDataWrapper item, int pos) {

        // The row position is stored as the view's tag so onItemClick can map a clicked grid back
        // to its row.
        GridView sqGridView = (GridView) holder.findView(R.id.gridview_sq_item_housecondition);
        sqGridView.setTag(pos);
        List<DistrictData> districtDataList = item.getDistrictDataList();
        SqHouseConditionAdapter sqAdapter;
        // Adapters are created once per row and cached on the wrapper, so the state a grid shows
        // survives view recycling; the sub-area adapter starts with the list of the district at
        // getTwoLevelShowPos.
        if (item.getBusinessAreaAdapter() == null) {
            sqAdapter = new SqHouseConditionAdapter(context, districtDataList.get(item.getTwoLevelShowPos()).getSqlist(), pos);
            item.setBusinessAreaAdapter(sqAdapter);
            subAdapters.add(sqAdapter);
        } else {
            sqAdapter = item.getBusinessAreaAdapter();
        }

        // A recycled view already has an adapter from another row, so only its items are swapped
        // instead of attaching the cached one.
        if (sqGridView.getAdapter() == null) {
            sqGridView.setAdapter(item.getBusinessAreaAdapter());
        } else {
            ((SqHouseConditionAdapter) sqGridView.getAdapter()).setItems(districtDataList.get(item.getTwoLevelShowPos()).getSqlist());
        }

        MyGridView districtGridView = (MyGridView) holder.findView(R.id.gridview_distric_item_housecondition);

        DistrictGridAdapter districtAdapter;
        if (item.getDistrictGridViewAdapter() == null) {
            districtAdapter = new DistrictGridAdapter(context, districtDataList, sqAdapter, pos);
            item.setDistrictGridViewAdapter(districtAdapter);
            districtGridAdapters.add(districtAdapter);
        } else {
            districtAdapter = item.getDistrictGridViewAdapter();
        }

        if (districtGridView.getAdapter() == null) {
            districtGridView.setAdapter(districtAdapter);
            // Links the sub-area adapter to the district adapter only when the grid first gets an
            // adapter.
            sqAdapter.setListener(districtAdapter);
        } else {
            ((DistrictGridAdapter) districtGridView.getAdapter()).setItems(districtDataList);
        }

        districtGridView.setTag(pos);

        // Only the row holding the expanded district shows its sub-area grid.
        if (item.isTwoLevelShow()) {
            sqGridView.setVisibility(View.VISIBLE);
        } else {
            sqGridView.setVisibility(View.GONE);
        }

        districtGridView.setNeedScroll(true);
        districtGridView.setOnItemClickListener(this);
        sqGridView.setOnItemClickListener(this);
    }

    /**
     * Keeps district selection single across all rows: every other district is deselected and
     * every row collapsed, then the clicked district toggles and its row expands only if it became
     * selected. Clicking an already selected district therefore clears it and collapses its row.
     */
    private void selectDistrict(DistrictData item, DistrictDataWrapper row) {
        for (DistrictDataWrapper wrapper : items) {
            wrapper.setTwoLevelShow(false);
            List<DistrictData> districts = wrapper.getDistrictDataList();
            for (DistrictData districtData : districts) {
                if (districtData != item) {
                    districtData.setSelect(false);
                }
            }
        }
        if (item.isSelect()) {
            item.setSelect(false);
            row.setTwoLevelShow(false);
        } else {
            item.setSelect(true);
            row.setTwoLevelShow(true);
        }
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {

        if (parent.getId() == R.id.gridview_distric_item_housecondition) {
            // The tag is the row index set in convert; it and position are saved for later
            // sub-area clicks.
            rowPos = (int) parent.getTag();
            districtPos = position;

            DistrictDataWrapper row = items.get(rowPos);
            row.setTabRowClickPos(position);
            List<DistrictData> districtDataList = row.getDistrictDataList();
            DistrictData item = districtDataList.get(position);

            // Every branch below calls selectDistrict; they differ only in how lastRowPos and
            // lastDistrictPos are updated.
            if (lastRowPos == -2) {//第一次点击
                lastRowPos = rowPos;
                lastDistrictPos = position;
                selectDistrict(item, row);
            } else {
                if (lastRowPos == rowPos) {//同一行点击
                    if (lastDistrictPos == -1) {//这一行没有点击的
                        lastDistrictPos = position;
                        selectDistrict(item, row);
                    } else {
                        if (lastDistrictPos == position) {//同一个点击 直接看是否要展开二栏
                            selectDistrict(item, row);
                        } else if (lastDistrictPos != position) {//同一行点击了另外的 collapse上一个
                            selectDistrict(item, row);
                            lastDistrictPos = position;
                        }
                    }
                } else {
                    selectDistrict(item, row);
                    lastDistrictPos = position;
                }

                lastRowPos = rowPos;
            }

            if (position == 0 && rowPos == 0) { // "不限" 取消二栏显示 取消子项勾选
                row.setTwoLevelShow(false);
                // Only when the 不限 district ends up selected are every other district's sqSelect
                // flag and sub-area selections cleared; deselecting it leaves them as they are.
                if (item.isSelect()) {
                    for (DistrictDataWrapper wrapper : items) {
                        wrapper.setTwoLevelShow(false);
                        List<DistrictData> districts = wrapper.getDistrictDataList();
                        for (DistrictData districtData : districts) {
                            if (districtData != item) {
                                districtData.setSqSelect(false);
                                if (districtData.getSqlist() != null) {
                                    List<DistrictData.SqlistBean> subs = districtData.getSqlist();
                                    for (DistrictData.SqlistBean bean : subs) {
                                        bean.setSelect(false);
                                    }
                                }
                            }
                        }
                    }
                }

                if (selectListener != null) {
                    // The listener hears false only if a sub-selection had been reported before.
                    if (subSelected) {
                        selectListener.onSelectChanged(parent, false); //统计为false 取消对子选项的统计
                    }

                    subSelected = false;
                }
            } else {
                // Selecting an ordinary district for the first time ticks its leading 不限 sub-area,
                // which buildRows puts at index 0 and which stands for the whole district; this
                // needs a non-empty sub list.
                DistrictData.SqlistBean onlyBus = item.getSqlist().get(0);
                if (onlyBus != null && !item.isSqSelect()) {
                    onlyBus.setSelect(true);
                    item.setSqSelect(true);
                }
            }

            // Hands the clicked district's sub-areas to the listener object of the district grid's
            // adapter so the expanded sub-area grid shows them.
            if (districtDataList.get(position).getSqlist() != null) {
                ((DistrictGridAdapter) parent.getAdapter()).getListener().setItems(districtDataList.get(position).getSqlist());
            }

            // All rows are refreshed because selectDistrict may have cleared a selection in a
            // different row.
            for (DistrictGridAdapter adapter : districtGridAdapters) {
                adapter.notifyDataSetChanged();
            }

            notifyDataSetChanged();
        } else if (parent.getId() == R.id.gridview_sq_item_housecondition) {
            // Sub-area clicks act on the district of the last district click, found through rowPos
            // and districtPos.
            DistrictDataWrapper row = items.get(rowPos);
            List<DistrictData.SqlistBean> sqlList = row.getDistrictDataList().get(districtPos).getSqlist();
            DistrictData.SqlistBean bean = sqlList.get(position);
            // A click toggles the entry. Selecting 不限 (position 0) clears every other entry, and
            // selecting any other entry clears 不限, so the two kinds are not left selected
            // together.
            if (bean.getIsSelect()) {
                bean.setIsSelect(false);
            } else {
                if (position == 0) {//不限 现在就是点选
                    for (DistrictData.SqlistBean b : sqlList) {
                        if (b != bean) {
                            b.setSelect(false);
                        }
                    }
                } else {//选中其他子项时取消不限
                    sqlList.get(0).setSelect(false);
                }

                bean.setIsSelect(true);
            }

            // The district counts as chosen while any entry remains selected; unticking its only
            // ticked entry sets sqSelect to false.
            boolean districtHasSub = false;
            for (DistrictData.SqlistBean b : sqlList) {
                if (b.getIsSelect()) {
                    districtHasSub = true;
                    break;
                }
            }
            row.getDistrictDataList().get(districtPos).setSqSelect(districtHasSub);

            ((SqHouseConditionAdapter) parent.getAdapter()).setItems(sqlList);
            ((SqHouseConditionAdapter) parent.getAdapter()).getListener().notifyDataSetChanged();

            // Notifies only on a change: false to true when the first sub-area anywhere is
            // selected, true to false when the last one is cleared.
            boolean subSel = hasSubSelection();
            if (subSelected) {
                if (!subSel && selectListener != null) {
                    selectListener.onSelectChanged(parent, subSel);
                }
            } else {
                if (subSel && selectListener != null) {
                    selectListener.onSelectChanged(parent, subSel);
                }
            }
            subSelected = hasSubSelection();
        }
    }

    @Override
    public void setItems(List<DistrictDataWrapper> items) {
        super.setItems(items);
        // Only raises the flag here; a list with no sub-selection leaves an earlier true value in
        // place.
        if (hasSubSelection()) {
            subSelected = true;
        }
    }

    /**
     * Scans every row, district and sub-area entry and stops at the first whose getIsSelect is
     * true; a null item list gives false.
     */
    public boolean hasSubSelection() {
        if (items != null) {
            for (DistrictDataWrapper wrapper : items) {
                List<DistrictData> districtDataList = wrapper.getDistrictDataList();
                for (DistrictData districtData : districtDataList) {
                    List<DistrictData.SqlistBean> sqlist = districtData.getSqlist();
                    if (sqlist != null) {
                        for (DistrictData.SqlistBean b : sqlist) {
                            if (b.getIsSelect()) {
                                return true;
                            }
                        }
                    }
                }
            }
        }

        return false;
    }

    /**
     * Returns the positions to their starting sentinels, clears every selection flag and
     * expansion, then refreshes all cached adapters; the listener is not called.
     */
    public void reset() {
        lastDistrictPos = -1;
        rowPos = -1;
        lastRowPos = -2;
        districtPos = -1;
        subSelected = false;

        if (items != null) {
            for (DistrictDataWrapper wrapper : items) {
                wrapper.setTwoLevelShow(false);
                List<DistrictData> districts = wrapper.getDistrictDataList();
                for (DistrictData districtData : districts) {
                    districtData.setSelect(false);
                    districtData.setSqSelect(false);
                    List<DistrictData.SqlistBean> subs = districtData.getSqlist();
                    if (subs != null) {
                        for (DistrictData.SqlistBean bean : subs) {
                            bean.setIsSelect(false);
                        }
                    }

                    for (SqHouseConditionAdapter adapter : subAdapters) {
                        adapter.notifyDataSetChanged();
                    }
                }

                for (DistrictGridAdapter districtGridAdapter : districtGridAdapters) {
                    districtGridAdapter.notifyDataSetChanged();
                }
            }

            notifyDataSetChanged();
        }
    }

    /**
     * 返回区域id 逗号支持分隔
     */
    public String getSelectedDistrictIds() {
        // Collects ids of districts chosen as a whole (leading 不限 sub-area selected), skipping id
        // -1, and drops the trailing comma: ids 12 and 7 give "12,7", none gives an empty string.
        StringBuffer b = new StringBuffer();
        List<DistrictData> districts = getSelectedDistricts();
        for (DistrictData data : districts) {
            if (data.getId() != -1 && data.getSqlist().get(0).isSelect()) {
                b.append(data.getId() + ",");
            }
        }
        if (b.toString().length() >= 2) {
            b.deleteCharAt(b.toString().length() - 1);
        }
        return b.toString();
    }

    /**
     * 返回子区域id 逗号支持分隔
     */
    public String getSelectedSubIds() {
        // Same joining for individually selected sub-areas; the -1 check excludes the 不限 entries.
        StringBuffer b = new StringBuffer();
        List<DistrictData.SqlistBean> districts = getSelectedSubDistricts();
        for (DistrictData.SqlistBean data : districts) {
            if (data.getId() != -1) {
                b.append(data.getId() + ",");
            }
        }
        if (b.toString().length() >= 2) {
            b.deleteCharAt(b.toString().length() - 1);
        }
        return b.toString();
    }


    /**
     * 返回区域名 空格分隔
     */
    public String getSelectedDistrictNames() {
        // Joins chosen district names with spaces, skipping the 不限 entry and removing the trailing
        // space.
        StringBuffer b = new StringBuffer();
        List<DistrictData> districts = getSelectedDistricts();
        for (DistrictData data : districts) {
            if (!data.getName().equals("不限")) {
                b.append(data.getName() + " ");
            }
        }
        if (b.toString().length() >= 2) {
            b.deleteCharAt(b.toString().length() - 1);
        }
        return b.toString();
    }

    /**
     * 返回子区域名 空格分隔
     */
    public String getSelectedSubNames() {
        StringBuffer b = new StringBuffer();
        List<DistrictData.SqlistBean> districts = getSelectedSubDistricts();
        for (DistrictData.SqlistBean data : districts) {
            if (!data.getName().equals("不限")) {
                b.append(data.getName() + " ");
            }
        }
        if (b.toString().length() >= 2) {
            b.deleteCharAt(b.toString().length() - 1);
        }
        return b.toString();
    }

    /**
     * A district is returned only when it is marked sqSelect, is not the 不限 district, and its
     * first sub-area (the 不限 entry) is selected, meaning the whole district is chosen.
     */
    public List<DistrictData> getSelectedDistricts() {
        List<DistrictDataWrapper> items = getItems();
        List<DistrictData> result = new ArrayList<>();
        for (DistrictDataWrapper wrapper : items) {

            List<DistrictData> districts = wrapper.getDistrictDataList();

            for (DistrictData districtData : districts) {
                if (districtData.isSqSelect()) {
                    if (!districtData.getName().equals("不限")) { //整个区域
                        if (districtData.getSqlist().get(0).isSelect()) { //不限板块
                            result.add(districtData);
                        }
                    }
                }
            }

        }
        return result;
    }

    /**
     * Complements getSelectedDistricts: sub-areas come only from districts whose first entry is
     * not selected, so a district chosen as a whole adds no sub-area entries.
     */
    public List<DistrictData.SqlistBean> getSelectedSubDistricts() {
        List<DistrictDataWrapper> items = getItems();
        List<DistrictData.SqlistBean> result = new ArrayList<>();

        for (DistrictDataWrapper wrapper : items) {

            List<DistrictData> districts = wrapper.getDistrictDataList();

            for (DistrictData districtData : districts) {
                List<DistrictData.SqlistBean> subs = districtData.getSqlist();
                if (subs != null && subs.size() > 0) { //每个不限的sublist是空的
                    if (!subs.get(0).isSelect()) {
                        for (DistrictData.SqlistBean bean : subs) {
                            if (bean.getId() != -1) {
                                if (bean.isSelect()) {
                                    result.add(bean);
                                }
                            }
                        }
                    }
                }
            }

        }
        return result;
    }

    /**
     * Modifies the given list in place: a 不限 district with id -1 and an empty sub list is put
     * first (or the existing one's sub list is emptied), and every other district gets a leading
     * 不限 sub-area with id -1. Example: 9 districts with maxRowCount 4 become 10 entries in rows of
     * 4, 4 and 2.
     */
    public void buildRows(List<DistrictData> allDistrict, int maxRowCount) {
        if (allDistrict == null) return;
        if (allDistrict.size() > 0) {
            if (!allDistrict.get(0).getName().equals("不限")) {
                DistrictData item = new DistrictData("不限", -1);
                item.setSqlist(new ArrayList<DistrictData.SqlistBean>());
                allDistrict.add(0, item);
            } else {
                allDistrict.get(0).setSqlist(new ArrayList<DistrictData.SqlistBean>());
            }
        }

        List<DistrictDataWrapper> wrappers = new ArrayList<>();
        int loopCount = pageCount(allDistrict.size(), maxRowCount);
        int pageSize = maxRowCount;
        for (int i = 1; i <= loopCount; i++) {
            DistrictDataWrapper wrapper = new DistrictDataWrapper();

            List<DistrictData> districts = new ArrayList<>();
            for (int j = 0; j < pageSize; j++) {
                int index = (i - 1) * pageSize + j;
                if (index >= allDistrict.size())
                    break;

                DistrictData item = allDistrict.get(index);

                // Index 0 is the 不限 district, whose sub list stays empty.
                if (index != 0) {
                    if (item != null) {
                        List<DistrictData.SqlistBean> subs = item.getSqlist();
                        if (subs != null) {
                            if (subs.size() > 0) {
                                if (!subs.get(0).getName().equals("不限")) {
                                    subs.add(0, new DistrictData.SqlistBean("不限", -1));
                                }
                            } else {
                                subs.add(new DistrictData.SqlistBean("不限", -1));
                            }
                        } else {
                            subs = new ArrayList<>();
                            subs.add(new DistrictData.SqlistBean("不限", -1));
                            item.setSqlist(subs);
                        }
                    }
                }

                districts.add(item);
            }
            wrapper.setDistrictDataList(districts);
            wrappers.add(wrapper);
        }

        setItems(wrappers);
    }

    /**
     * Rows needed: 1 when itemCount is below pageSize (0 included), otherwise itemCount / pageSize
     * rounded up; 8 and 4 give 2, 10 and 4 give 3.
     */
    private int pageCount(int itemCount, int pageSize) {
        return itemCount % pageSize == itemCount ? 1 : itemCount % pageSize == 0 ? itemCount / pageSize : itemCount / pageSize + 1;
    }


    /**
     * 恢复二级区域选中
     */
    public void restoreSelection(String businessIds, String districtIds) {
        // Takes comma-separated id strings in the form returned by getSelectedSubIds and
        // getSelectedDistrictIds; each part goes through Integer.parseInt, so a non-numeric part
        // throws NumberFormatException. Selections are only added here, never cleared.
        String[] districtIdArray = null;
        if (!TextUtils.isEmpty(districtIds)) {
            districtIdArray = districtIds.split(",");
        }
        String[] businessIdArray = null;
        if (!TextUtils.isEmpty(businessIds)) {
            businessIdArray = businessIds.split(",");
        }
        for (DistrictDataWrapper wrapper : items) {
            List<DistrictData> districts = wrapper.getDistrictDataList();
            for (DistrictData districtData : districts) {

                if (!TextUtils.isEmpty(districtIds)) {
                    for (int i = 0; i < districtIdArray.length; i++) {
                        // A matching district is marked as chosen whole by ticking its 不限
                        // sub-area.
                        if (districtData.getId() == Integer.parseInt(districtIdArray[i])) {
                            districtData.setSqSelect(true);
                            districtData.getSqlist().get(0).setSelect(true);
                            break;
                        }
                    }
                }

                if (!TextUtils.isEmpty(businessIds)) {

                    List<DistrictData.SqlistBean> sqlist = districtData.getSqlist();

                    if (sqlist != null) {
                        for (DistrictData.SqlistBean business : sqlist) {
                            for (int i = 0; i < businessIdArray.length; i++) {
                                // Entries with id -1 (the 不限 ones) are never matched by a business
                                // id.
                                if (business.getId() != -1 && (business.getId() == Integer.parseInt(businessIdArray[i]))) {
                                    business.setIsSelect(true);
                                    districtData.setSqSelect(true);
                                }
                            }
                        }
                    }

                }


            }
        }
        // As in setItems, the flag is only raised here.
        if (hasSubSelection()) {
            subSelected = true;
        }
        notifyDataSetChanged();
    }

    public boolean isSubSelected() {
        return subSelected;
    }

    public void setSubSelected(boolean subSelected) {
        this.subSelected = subSelected;
    }

    /**
     * Receives sub-selection changes from onItemClick; may be null.
     */
    private OnSelectListener selectListener;

    public OnSelectListener getListener() {
        return selectListener;
    }

    public void setListener(OnSelectListener listener) {
        this.selectListener = listener;
    }

    /**
     * hasSelection is true when at least one sub-area anywhere is selected.
     */
    public interface OnSelectListener {
        void onSelectChanged(AdapterView<?> parent, boolean hasSelection);
    }
}
