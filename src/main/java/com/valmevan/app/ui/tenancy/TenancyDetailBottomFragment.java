/*
 * Hosts the lower half of the rental detail screen: a ViewPager with four pages for features,
 * viewing records, community information and surroundings. The activity calls setDetailActivity
 * before adding the fragment, which fixes the city id used in every request. setData passes the
 * house to the first two pages directly and starts two requests whose callbacks receive this
 * fragment. setCommunityInfo and setPeripheryInfo forward results to the other two pages.
 * canScrollUp reports whether the selected page is scrolled to its top.
 */
package com.valmevan.app.ui.tenancy;

import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import com.valmevan.app.R;
import com.valmevan.app.adapter.community.PageAdapter;
import com.valmevan.app.model.message.ParamHouse;
import com.valmevan.app.broker.RentCommunityInfo;
import com.valmevan.app.broker.RentHouseDetail;
import com.valmevan.app.broker.HouseListData;
import com.valmevan.app.net.ApiClient;
import com.valmevan.app.ui.BaseFragment;
import com.valmevan.app.utils.AppUtils;
import com.valmevan.app.utils.Constants;

public class TenancyDetailBottomFragment extends BaseFragment {

    private View rootView;

    /**
     * Index of the page that canScrollUp checks; 0 to 3 follow the add order in initPager.
     */
    int currentPage;

    // 滚动动画化
    private boolean firstScroll = true;

    // 房源特点
    private TenancyCharacteristicFragment characteristicFragment;
    // 普租记录
    private TenancyDetailRecordFragment recordFragment;
    // 小区信息
    private TenancyInformationFragment informationFragment;
    // 周边配套、
    private TenancyDetailPerpheryFragment peripheryFragment;

    private LinearLayout progressLayout;
    private PageAdapter pageAdapter;
    private ViewPager viewPager;
    private TenancyDetailActivity detailActivity;

    private String cityId = "";

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        rootView = inflater.inflate(R.layout.fragment_comm_detail_bottom, null);
        Log.d("bhc", "bonCreateView: ");
        initViews();
        return rootView;
    }

    // 详情页回调
    public void setData(RentHouseDetail house, ParamHouse shareInfo) {
        // The child pages exist only after onCreateView has run initPager, so setData before that
        // would fail on null fragments. A null house skips everything, because both loaders also
        // check for null.
        if (house != null) {
            // 带看
            recordFragment.setHouseInfo(house, cityId, shareInfo);
            characteristicFragment.setData(house);
        }

        loadCommunity(house);
        loadSurrounding(house);
    }


    public void setDetailActivity(TenancyDetailActivity detailActivity) {
        this.detailActivity = detailActivity;

        // Defaults to Constants.SUCCESS_CODE and takes the activity's cityId only when that is
        // non-empty; a null activity keeps the default.
        this.cityId = Constants.SUCCESS_CODE;
        if (detailActivity != null && !AppUtils.isEmptyOrNull(detailActivity.cityId)) {
            this.cityId = detailActivity.cityId;
        }
    }

    // 询问附近小区
    private void loadCommunity(RentHouseDetail house) {
        if (house != null) {

            // Sends the community id, house id, price, area, living rooms and bedrooms, in that
            // order, as strings; the response goes to BottomHouseCallback.
            ApiClient.INSTANCES.generateInterface(ApiClient.INSTANCES.generateRequest()
                    .getRentAreaInfo(
                            cityId, Constants.API_VERSION,
                            String.valueOf(house.getCommunityid()),
                            String.valueOf(house.getHousesid()),
                            String.valueOf(house.getPrice()),
                            String.valueOf(house.getArea()),
                            String.valueOf(house.getLivingroom()),
                            String.valueOf(house.getBedroom())
                    )).execute(new BottomHouseCallback(this), getActivity());


        }
    }

    // 询问周边环境
    private void loadSurrounding(RentHouseDetail house) {
        if (house != null) {
            // The argument order differs from getRentAreaInfo, so keep each list matching its own
            // request. A zero sqid is sent as an empty string.
            ApiClient.INSTANCES.generateInterface(ApiClient.INSTANCES.generateRequest().getRentCommunityAround(
                    cityId,
                    Constants.API_VERSION,
                    String.valueOf(house.getCommunityid()),
                    String.valueOf(house.getPrice()),
                    String.valueOf(house.getLivingroom()),
                    String.valueOf(house.getHousesid()),
                    String.valueOf(house.getArea()),
                    String.valueOf(house.getBedroom()),
                    house.getSqid() == 0 ? "" : house.getSqid() + ""
            )).execute(new BottomDataCallback(this), getActivity());

        }
    }

    // 小区信息
    public void setCommunityInfo(RentCommunityInfo something) {
        informationFragment.bindVillage(something, cityId);
    }

    public void setPeripheryInfo(HouseListData d) {
        peripheryFragment.setData(d, cityId);
    }

    private void initViews() {
        progressLayout = (LinearLayout) rootView.findViewById(R.id.layout_progress);
        viewPager = (ViewPager) rootView.findViewById(R.id.vpCommPagersBottom);
        initPager();
    }

    private void initPager() {

        if (viewPager != null) {
            pageAdapter = new PageAdapter(getFragmentManager());

            characteristicFragment = new TenancyCharacteristicFragment();
            recordFragment = new TenancyDetailRecordFragment();
            informationFragment = new TenancyInformationFragment();
            peripheryFragment = new TenancyDetailPerpheryFragment();

            // The add order fixes the indexes canScrollUp switches on: 0 features, 1 records, 2
            // community information, 3 surroundings.
            pageAdapter.addPage(characteristicFragment, "房源特色");
            pageAdapter.addPage(recordFragment, "带看记录");
            pageAdapter.addPage(informationFragment, "小区信息");
            pageAdapter.addPage(peripheryFragment, "位置及周边");


            viewPager.setAdapter(pageAdapter);
            // With four pages, a limit of 3 keeps every page alive once created, so canScrollUp
            // and the data setters can reach each page's views.
            viewPager.setOffscreenPageLimit(3);// 保存的缓存个数
            viewPager.setPageMargin(AppUtils.dipToPx(getActivity(), 10));

            viewPager.addOnPageChangeListener(new BottomPageChangeListener(this));

        }
    }

    public ViewPager getViewPager() {
        return viewPager;
    }

    public void hideProgress() {
        progressLayout.setVisibility(View.GONE);

        // Runs at most once: when the first child view is still scaled to 0.9, it is restored to
        // full scale and opacity, and firstScroll stops later calls. The pager must already have
        // at least one child view.
        if (firstScroll && viewPager.getChildAt(0).getScaleY() == 0.9F) {
            firstScroll = false;
            viewPager.getChildAt(0).setScaleY(1f);
            viewPager.getChildAt(0).setAlpha(1f);
        }
    }

    public void showProgress() {
        progressLayout.setVisibility(View.VISIBLE);
    }

    /**
     * Returns true when the current page is at its top. Pages 1 and 2 ask canScrollVertically(-1),
     * the others compare scrollY with 0, and unknown indexes fall back to page 0.
     */
    public boolean canScrollUp() {
        int buf;
        switch (currentPage) {
            case 0:
                buf = characteristicFragment.getScrollView().getScrollY();
                break;
            case 1:
                return !recordFragment.getListView().canScrollVertically(-1);

            case 2:
                return !informationFragment.getScrollView().canScrollVertically(-1);

            case 3:
                buf = peripheryFragment.getScrollView().getScrollY();
                break;
            default:
                buf = characteristicFragment.getScrollView().getScrollY();
                break;
        }
        org.xutils.common.util.LogUtil.w("scrollY:" + buf);

        // A scrollY of 0 or less counts as the top for pages 0 and 3 and for unknown indexes.
        return buf <= 0;
    }


}
