/*
 * Hosts a four-page ViewPager of house detail tabs and builds the child fragments as soon as its
 * view is created. setHouseData must therefore run after onCreateView: it hands data to those
 * children and then starts two network requests whose callbacks receive this fragment. The
 * periphery and information setters depend on the cityId that setHouseData stores. tabIndex
 * selects which page isAtTop checks for scroll position. The hosting activity must implement
 * PanelStateListener.
 */
package com.valmevan.app.ui.housingdetails;

import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ListView;

import com.valmevan.app.R;
import com.valmevan.app.adapter.community.PageAdapter;
import com.valmevan.app.broker.CommunityInfo;
import com.valmevan.app.broker.HouseDetail;
import com.valmevan.app.broker.HouseExchangeInfo;
import com.valmevan.app.model.message.ParamHouse;
import com.valmevan.app.net.ApiClient;
import com.valmevan.app.ui.BaseFragment;
import com.valmevan.app.utils.AppUtils;
import com.valmevan.app.utils.Constants;
import com.valmevan.app.view.details.ViewPagerTransform;

import java.util.List;

public class HousingDetailBottomFragment extends BaseFragment {

	private PageAdapter pageAdapter;
	private HousingDetailCharacteristicFragment characteristicFragment;
	private HousingDetailRecordFragment recordFragment;
	private HousingDetailInformationFragment informationFragment;
	private HousingDetailPerpheryFragment perpheryFragment;
	
	/** 当前的渲染的fragment，根据索引 */
	int tabIndex;
	private ViewPagerTransform viewPager;
	List<String> titles;
	HouseDetail house;
	private String sqid;
	private String cityId;
	private LinearLayout progressLayout;    //加载控件
	private View rootView;
	private boolean firstAnimation=true;
	private boolean firstLoad=true;
	PanelStateListener host;

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		rootView = inflater.inflate(R.layout.fragment_comm_detail_bottom, null);
		findViews();
		// If the activity does not implement PanelStateListener, this cast throws
		// ClassCastException.
		host= (PanelStateListener) getActivity();
		Log.d("bhc", "bonCreateView: ");
		return rootView;
	}

	/**
	 * Needs house to be set already, so it is called only from setHouseData, after the field is
	 * assigned.
	 */
	private void requestHouseInfo() {
		ApiClient.INSTANCES
				.generateInterface(
						ApiClient.INSTANCES
								.generateRequest()
								.getCommunityAround(cityId,
										Constants.API_VERSION,
										String.valueOf(house.getCommunityid()),
										house.getHousesid(),
										house.getSqid(),
										house.getPrice(),
										house.getBedroom(),
										house.getLivingroom(),
										house.getBuildarea())).execute(
						new BottomDetailCallback(this), getActivity());
	}

	private void requestCommunityDetail() {
		// The request is skipped entirely when the community id is empty or null.
		if (!AppUtils.isEmptyOrNull(house.getCommunityid())) {
			ApiClient.INSTANCES
					.generateInterface(
							ApiClient.INSTANCES
									.generateRequest()
									.getCommunityTitleList(cityId,
											Constants.API_VERSION,
											house.getCommunityid(),
											house.getHousesid(),
											house.getPrice(),
											house.getBedroom(),
											house.getLivingroom(),
											house.getBuildarea()))
					.execute(new RecommendHousesCallback(this), getActivity());
		}
	}
	public void setHouseData(HouseDetail house, String cityId, ParamHouse bean) {
		this.house = house;
		// getSqid is called here, before the null check, so callers must pass a non-null house.
		this.sqid=house.getSqid();
		this.cityId = cityId;

		if (house != null) {
			recordFragment.init(house.getHousesid(), cityId, bean);
			// The characteristic page gets data only on the first call. Later calls refresh only
			// the record page and repeat both requests.
			if(firstLoad) {
				firstLoad = false;
				characteristicFragment.setHouseData(house, cityId, bean);
			}
		}
		requestCommunityDetail();
		requestHouseInfo();
	}
	public void setPeripheryData(HouseExchangeInfo  perpheryData){
		// Uses the cityId saved by setHouseData; before that call it is null.
		perpheryFragment.setDetailInfo(perpheryData,cityId);
	}
	public void setInformationData(long villageId,CommunityInfo committyInfo){
		informationFragment.bindVillage(villageId, committyInfo, cityId);
	}
	/** 绑定findviewbyid */
	private void findViews() {
		progressLayout = (LinearLayout) rootView.findViewById(R.id.layout_progress);
		viewPager = (ViewPagerTransform) rootView
				.findViewById(R.id.vpCommPagersBottom);
		
		setupViewPager();
	}
	
	/** 配置ViewPager */
	private void setupViewPager() {
		
		if (viewPager != null) {
			
			pageAdapter = new PageAdapter(getFragmentManager());
			
			characteristicFragment = new HousingDetailCharacteristicFragment();
			recordFragment = new HousingDetailRecordFragment();
			informationFragment = new HousingDetailInformationFragment();
			perpheryFragment=new HousingDetailPerpheryFragment();

			// Insertion order fixes the page indexes (0 features, 1 records, 2 community info, 3
			// surroundings), and the cases in isAtTop follow these indexes.
			pageAdapter.addPage(characteristicFragment, "房源特色");
			pageAdapter.addPage(recordFragment, "带看记录");
			pageAdapter.addPage(informationFragment, "小区信息");
			pageAdapter.addPage(perpheryFragment,"位置及周边");
			viewPager.setAdapter(pageAdapter);			
			// Keeps up to two pages on each side of the current one alive, so the children's views
			// are not destroyed on nearby swipes.
			viewPager.setOffscreenPageLimit(2);
			viewPager.setPageMargin(AppUtils.dipToPx(getActivity(), 10));
			titles = pageAdapter.getTitles();

			viewPager.addOnPageChangeListener(new TabPageChangeListener(this));
		}
	}
	public ViewPager getViewPager() {
		return viewPager;
	}
	public void hideProgress() {
		progressLayout.setVisibility(View.GONE);
		// If the first child view is still at 0.9 scale, this restores full scale and opacity.
		// firstAnimation makes that happen at most once.
		if (firstAnimation&&viewPager.getChildAt(0).getScaleY() == 0.9f) {
			//首次恢复第一页的缩放和透明度
			firstAnimation=false;
			viewPager.getChildAt(0).setScaleY(1f);
			viewPager.getChildAt(0).setAlpha(1f);
		}
	}
	public void showProgress(){
		progressLayout.setVisibility(View.VISIBLE);	
	}
	public  boolean isAtTop() {
		boolean flag = true;
		// List pages count as at top when position 0 is the first visible item and the ListView's
		// own top offset is 0. The other two pages are checked through their scroll views.
		switch (tabIndex) {
		case 0:
			if(((ListView) characteristicFragment.getListView()).getFirstVisiblePosition() == 0
				            && characteristicFragment.getListView().getTop() == 0)
			{
				flag=true;
			}else
			{
				flag=false;
			}
			break;
		case 1:
			if(((ListView) recordFragment.getListView()).getFirstVisiblePosition() == 0
		            && recordFragment.getListView().getTop() == 0)
			{
				flag=true;
			}else
			{
				flag=false;
			}
			break;
		case 2:
			// canScrollVertically(-1) is true when content can still move upward, which means the
			// page is not at its top.
			boolean canScroll=informationFragment.getScrollView().canScrollVertically(-1);
			if (canScroll) {
				flag=false;
			}
			break;
		case 3:
			int scrollY;
			// A missing periphery fragment is treated as scrollY 0, so the method reports top.
			if(perpheryFragment!=null){
				scrollY = perpheryFragment.getScrollView().getScrollY();
			}else{
				scrollY=0;
			}
			if (scrollY > 0) {
				flag=false;
			}
			break;
		// Any unexpected index falls back to the features-page check.
		default:
			if(((ListView) characteristicFragment.getListView()).getFirstVisiblePosition() == 0
				            && characteristicFragment.getListView().getTop() == 0)
			{
				flag=true;
			}else
			{
				flag=false;
			}
			break;
		}
		return flag;
	}
}
