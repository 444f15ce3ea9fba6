package com.valmevan.app.model.house;

import com.valmevan.app.adapter.houselist.DistrictGridAdapter;
import com.valmevan.app.adapter.houselist.SqHouseConditionAdapter;
import com.valmevan.app.search.DistrictData;

import org.xutils.db.annotation.Column;
import org.xutils.db.annotation.Table;

import java.io.Serializable;
import java.util.List;

/**
 * 区域数据的包装类
 */
@Table(name = "districDataWrapper")
public class DistrictDataWrapper implements Serializable {
    private static final long serialVersionUID = 1544117266549783163L;
    // 添加区域tab的具体条目选中标示
    private boolean isDistrictTabChecked;
    /**
     * Stored in the isTwoLevelShow column; twoLevelShowPos below is not stored alongside it.
     */
    @Column(name = "isTwoLevelShow")
    private boolean isTwoLevelShow;
    /**
     * Plain int positions default to 0, so an unset position reads the same as the first row.
     */
    private int tabRowClickPos;

    /**
     * autoGen lets the database assign this key; no getter or setter exposes it here.
     */
    @Column(name = "id", isId = true, autoGen = true)
    private int id;

    public int getTabRowClickPos() {
        return tabRowClickPos;
    }

    public void setTabRowClickPos(int tabRowClickPos) {
        this.tabRowClickPos = tabRowClickPos;
    }

    /**
     * The list and adapters are kept as references, and getters hand back the same objects, so
     * changes made through one caller are seen by every holder.
     */
    private List<DistrictData> mDistrictDataList;
    // 子条目颜色变化GridView
    private DistrictGridAdapter mDistrictGridViewAdapter;
    // 业态Adapter用来刷新列表布局
    private SqHouseConditionAdapter mBusinessAreaAdapter;
    private int twoLevelShowPos;
    /**
     * Nested list of parameter strings, stored and returned without copying.
     */
    private List<List<String>> mParamList;

    public SqHouseConditionAdapter getBusinessAreaAdapter() {
        return mBusinessAreaAdapter;
    }

    public void setBusinessAreaAdapter(SqHouseConditionAdapter businessAreaAdapter) {
        mBusinessAreaAdapter = businessAreaAdapter;
    }

    public DistrictGridAdapter getDistrictGridViewAdapter() {
        return mDistrictGridViewAdapter;
    }

    public void setDistrictGridViewAdapter(DistrictGridAdapter districtGridViewAdapter) {
        mDistrictGridViewAdapter = districtGridViewAdapter;
    }

    public int getTwoLevelShowPos() {
        return twoLevelShowPos;
    }

    public void setTwoLevelShowPos(int twoLevelShowPos) {
        this.twoLevelShowPos = twoLevelShowPos;
    }

    /**
     * Leaves flags false and positions 0; adapters and the parameter list stay null until set.
     */
    public DistrictDataWrapper(List<DistrictData> districtDataList) {
        mDistrictDataList = districtDataList;
    }

    public DistrictDataWrapper() {
    }

    public List<DistrictData> getDistrictDataList() {
        return mDistrictDataList;
    }

    public void setDistrictDataList(List<DistrictData> districtDataList) {
        mDistrictDataList = districtDataList;
    }

    public List<List<String>> getParamList() {
        return mParamList;
    }

    public void setParamList(List<List<String>> paramList) {
        mParamList = paramList;
    }

    public boolean isDistrictTabChecked() {
        return isDistrictTabChecked;
    }

    public void setDistrictTabChecked(boolean districtTabChecked) {
        isDistrictTabChecked = districtTabChecked;
    }

    public boolean isTwoLevelShow() {
        return isTwoLevelShow;
    }

    public void setTwoLevelShow(boolean twoLevelShow) {
        isTwoLevelShow = twoLevelShow;
    }
}
