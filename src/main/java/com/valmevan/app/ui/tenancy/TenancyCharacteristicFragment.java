/*
 * Shows a rental listing's ten household facilities as a five-column grid and its text highlights
 * as a list. onCreateView builds the facilities in their gray state and wires the grid. setData
 * must come after that: it rebuilds both lists from a RentHouseDetail, lights the listed
 * facilities, and drops the seventh facility when the city name contains one of nine listed names.
 * The highlight adapter and layout manager are created anew on each setData call, while the
 * facility adapter is created once and only receives the refilled list.
 */
package com.valmevan.app.ui.tenancy;

import android.os.Bundle;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import com.valmevan.app.R;
import com.valmevan.app.adapter.UniversalAdapter;
import com.valmevan.app.broker.RentHouseDetail;
import com.valmevan.app.ui.BaseFragment;
import com.valmevan.app.utils.AppUtils;
import com.valmevan.app.utils.Constants;
import com.valmevan.app.view.details.CustScrollView;

import java.io.Serializable;
import java.util.ArrayList;

import org.xutils.common.util.LogUtil;

// 房源特点fragment
public class TenancyCharacteristicFragment extends BaseFragment {

    private View rootView;

    private RecyclerView facilityRecycler;
    private ArrayList<FacilityItem> facilityItems;
    private UniversalAdapter<FacilityItem> facilityAdapter;

    private RecyclerView featureRecycler;
    private ArrayList<HighlightItem> highlightItems;
    private UniversalAdapter<HighlightItem> highlightAdapter;

    private RentHouseDetail houseDetail;
    private RelativeLayout emptyLayout;

    private CustScrollView scrollView;

    /**
     * Lit icons, indexed like facilityIconsOff and facilityNames; index i belongs to equipment id
     * i + 1 from the house detail.
     */
    private int[] facilityIconsOn = {
            R.mipmap.xiyiji2,
            R.mipmap.binxiang2,
            R.mipmap.dianshiji2,
            R.mipmap.kongtiao2,
            R.mipmap.reshui2,
            R.mipmap.guandaoyanqi,
            R.mipmap.nuanqi,
            R.mipmap.chuang2,
            R.mipmap.wifi2,
            R.mipmap.dianti2
    };
    /**
     * Gray icons for facilities the house does not list. initData loops over this array's length
     * and reads facilityNames at the same index, so the three arrays must keep the same length.
     */
    private int[] facilityIconsOff = {
            R.mipmap.grayxiyiji,
            R.mipmap.graybinxiang,
            R.mipmap.graydianshi,
            R.mipmap.graykongtiao,
            R.mipmap.grayreshui,
            R.mipmap.grayranqi,
            R.mipmap.graynuanqi,
            R.mipmap.graychuang,
            R.mipmap.graywifi,
            R.mipmap.graydianti
    };
    private String[] facilityNames = {"洗衣机", "冰箱", "电视", "空调", "热水器", "管道燃气", "暖气", "床", "网络", "电梯"};


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        rootView = inflater.inflate(R.layout.fragment_tenancy_characteristic, null);
        // initData must run before initViews because initFacilityList passes facilityItems to the
        // adapter constructor; in the other order the adapter would receive null.
        initData();
        initViews();
        return rootView;
    }

    /**
     * Builds the ten facilities in their off state only while the list is empty. setData empties the
     * list first, so each call starts again from the off state.
     */
    private void initData() {
        if (facilityItems == null) {
            facilityItems = new ArrayList<>();
        }
        if (highlightItems == null) {
            highlightItems = new ArrayList<>();
        }
        if (facilityItems.isEmpty()) {
            for (int i = 0; i < facilityIconsOff.length; i++) {
                facilityItems.add(new FacilityItem(facilityNames[i], facilityIconsOff[i]));
            }
        }
    }

    private void initViews() {

        scrollView = (CustScrollView) rootView.findViewById(R.id.sc_contents);
        facilityRecycler = (RecyclerView) rootView.findViewById(R.id.facility_rec);
        featureRecycler = (RecyclerView) rootView.findViewById(R.id.rec_tese);
        emptyLayout = (RelativeLayout) rootView.findViewById(R.id.layout_ari);

        initFacilityList();

    }

    private void initHighlightList() {
        highlightAdapter = new HighlightAdapter(this, highlightItems, getActivity());
        CharacteristicNoScrollLayoutManager tesemanager = new CharacteristicNoScrollLayoutManager(this, getActivity());
        featureRecycler.setLayoutManager(tesemanager);
        featureRecycler.setAdapter(highlightAdapter);
    }

    public void setData(RentHouseDetail houseDetail) {
        this.houseDetail = houseDetail;
        LogUtil.d("TenancyCharacteristicFragment:setData");
        // The lists, facilityAdapter and emptyLayout are all set up in onCreateView, so calling
        // setData before the view exists would fail on null fields.
        facilityItems.clear();
        highlightItems.clear();
        initData();

        // 房源设施
        if (houseDetail.getEquipments() != null) {
            for (int i = 0; i < houseDetail.getEquipments().size(); i++) {
                // Equipment ids arrive as strings and are 1-based: an entry "3" lights index 2,
                // the third facility; ids larger than the list size (10 here) are skipped.
                int id = Integer.valueOf(houseDetail.getEquipments().get(i));
                if (id <= facilityItems.size()) {
                    facilityItems.get(id - 1).setName(facilityNames[id - 1]);
                    facilityItems.get(id - 1).setImg(facilityIconsOn[id - 1]);
                }
            }
        }

        // 房源特点
        addHighlights(houseDetail);

        // containsNoneOf is negated, so the facility is removed when DEFAULT_CITY_NAME contains
        // any listed name: for "上海市", "上海" matches, containsNoneOf returns false and index 6 goes.
        // The removal comes after the ids were applied, so shifting the later items does not
        // disturb the id-to-index mapping.
        if (!containsNoneOf(Constants.DEFAULT_CITY_NAME, new String[]{"上海", "苏州", "杭州", "南宁", "南京", "无锡", "武汉", "长沙", "成都"})) {
            facilityItems.remove(6);
        }

        facilityAdapter.setItems(facilityItems);

    }

    /**
     * Returns false at the first pool entry found as a substring of target, otherwise true; an
     * empty pool gives true.
     */
    private boolean containsNoneOf(String target, String[] pool) {
        for (String p : pool) {
            if (target.contains(p)) {
                return false;
            }
        }
        return true;
    }


    /**
     * Adds one item per non-empty memo field in a fixed order of five headings, so there are at
     * most five items. The empty placeholder is hidden when at least one item exists; this method
     * never makes it visible again. The highlight list is then rebuilt around the new items.
     */
    private void addHighlights(RentHouseDetail house) {
        if (!AppUtils.isEmptyOrNull(house.getMemo1())) {
            highlightItems.add(new HighlightItem("房源亮点", house.getMemo1()));
        }
        if (!AppUtils.isEmptyOrNull(house.getMemo2())) {
            highlightItems.add(new HighlightItem("交通出行", house.getMemo2()));
        }
        if (!AppUtils.isEmptyOrNull(house.getMemo3())) {
            highlightItems.add(new HighlightItem("周边配套", house.getMemo3()));
        }
        if (!AppUtils.isEmptyOrNull(house.getMemo4())) {
            highlightItems.add(new HighlightItem("户型介绍", house.getMemo4()));
        }
        if (!AppUtils.isEmptyOrNull(house.getMemo5())) {
            highlightItems.add(new HighlightItem("小区信息", house.getMemo5()));
        }
        Log.d("TTT", "initData: " + highlightItems.size());
        if (highlightItems.size() != 0) {
            emptyLayout.setVisibility(View.GONE);
        }

        initHighlightList();
    }


    /**
     * Five columns, vertical; setData later hands the refilled facilityItems to this adapter
     * through setItems.
     */
    private void initFacilityList() {
        facilityAdapter = new TenancyFacilityAdapter(this, facilityItems, getActivity());
        NonScrollFragmentGridLayoutManager mLayoutManager = new NonScrollFragmentGridLayoutManager(this, getActivity(), 5, GridLayoutManager.VERTICAL, false);
        facilityRecycler.setLayoutManager(mLayoutManager);
        facilityRecycler.setAdapter(facilityAdapter);
    }


    /**
     * TenancyDetailBottomFragment.canScrollUp reads this view's scrollY to decide whether page 0
     * is at its top.
     */
    public View getScrollView() {
        return scrollView;
    }

    class HighlightItem implements Serializable {
        private String name;
        private String neirong;

        public HighlightItem(String name, String neirong) {
            this.name = name;
            this.neirong = neirong;
        }

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }

        public String getNeirong() {
            return neirong;
        }

        public void setNeirong(String neirong) {
            this.neirong = neirong;
        }
    }

    /**
     * Facility label plus a drawable resource id; setData swaps img from the gray icon to the lit
     * one.
     */
    class FacilityItem implements Serializable {
        private String name;
        private int img;

        public FacilityItem(String name, int img) {
            this.name = name;
            this.img = img;
        }

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }

        public int getImg() {
            return img;
        }

        public void setImg(int img) {
            this.img = img;
        }
    }
}
