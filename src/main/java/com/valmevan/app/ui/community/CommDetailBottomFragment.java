/*
 * Hosts the lower, swipeable half of the community detail screen: a pager with a quotation page,
 * an optional surroundings page and an agent page, plus a loading overlay. setData reads the
 * activity's coordinates to decide whether the surroundings page exists, then posts setupPages.
 * setupPages builds the pages and hands them the activity's ids and location. The page listener
 * keeps currentPage, and isScrollTop combines it with hasAround to choose which page's scroll
 * position to check. showLoading and showContent toggle the overlay.
 */
package com.valmevan.app.ui.community;

import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import com.valmevan.app.R;
import com.valmevan.app.adapter.community.PageAdapter;
import com.valmevan.app.ui.BaseFragment;
import com.valmevan.app.utils.AppUtils;
import com.valmevan.app.view.details.ViewPagerTransform;

/**
 * 小区详情-下半部分滑动fragment
 */
public class CommDetailBottomFragment extends BaseFragment {
	/**
	 * Root view inflated in onCreateView; initViews finds the overlay and the pager inside it.
	 */
	private View progressView;
	private LinearLayout layoutProgress;
	private ViewPagerTransform vpPagers;
	private PageAdapter pageAdapter;
	int currentPage;
	private double lat, lng;
	private CommDetailQuotationFragment quotationFragment;
	private CommDetailAroundFragment aroundFragment;
	private CommDetailAgentFragment agentFragment;
	private CommDetailActivity activity;
	/**
	 * Makes showContent restore the first page's scale at most once.
	 */
	private boolean firstShow = true;
	/**
	 * False when latitude or longitude is 0. The pager then has two pages, so every page index
	 * after 0 shifts down by one.
	 */
	private boolean hasAround = true;


	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		progressView = inflater.inflate(R.layout.fragment_comm_detail_bottom, null);
		initViews();
		return progressView;
	}

	private void initViews() {
		layoutProgress = (LinearLayout) progressView.findViewById(R.id.layout_progress);
		vpPagers = (ViewPagerTransform) progressView.findViewById(R.id.vpCommPagersBottom);
	}

	public void setData(CommDetailActivity activity) {
		this.activity = activity;
		// Both values must be nonzero, so a community with either coordinate at 0 gets no
		// surroundings page.
		if(activity.latitude==0||activity.longitude==0){
			hasAround = false;
		}
		// The pager makes its pages only once it is laid out in a window, and the pages' setters
		// need their views; an answer that comes sooner waits for that layout.
		vpPagers.post(this::setupPages);
	}

	private void setupPages() {
		if (vpPagers != null) {
			pageAdapter = new PageAdapter(getFragmentManager());

			quotationFragment = new CommDetailQuotationFragment();
			aroundFragment = new CommDetailAroundFragment();
			agentFragment = new CommDetailAgentFragment();

			// Page order fixes the positions isScrollTop relies on: 0 quotation, 1 surroundings, 2
			// agents, or 0 quotation, 1 agents when hasAround is false.
			pageAdapter.addPage(quotationFragment, "行情和成交");
			if(hasAround){
				pageAdapter.addPage(aroundFragment, "小区周边");
			}
			pageAdapter.addPage(agentFragment, "经纪人");

			vpPagers.setAdapter(pageAdapter);
			// Keeps up to two pages on each side of the current one, so with at most three pages
			// all of them stay created while swiping.
			vpPagers.setOffscreenPageLimit(2);
			if (getActivity() != null) {
				vpPagers.setPageMargin(AppUtils.dipToPx(getActivity(),10));
			}

			if(aroundFragment!=null&&hasAround){
				// The surroundings page receives the activity's coordinates, its cityId as the id
				// and the sell address.
				aroundFragment.setLocation(activity.latitude, activity.longitude,activity.cityId);
				aroundFragment.setAddress(activity.sellAddress);
			}
			if(quotationFragment!=null){
				quotationFragment.loadData(activity.communityId,activity.cityId); // 加载成交记录和参考成交价
				quotationFragment.setLatLng(activity.latitude, activity.longitude);
			}
			if(agentFragment!=null){
				agentFragment.setCommunity(activity.communityId, activity.cityId);
			}


			vpPagers.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {

				@Override
				public void onPageSelected(int position) {
					// Only the selected index is kept; isScrollTop reads it.
					currentPage = position;

				}

				@Override
				public void onPageScrolled(int position, float positionOffset,
						int positionOffsetPixels) {
				}

				@Override
				public void onPageScrollStateChanged(int state) {
				}
			});
		}
	}

	/** 获取ViewPager */
	public ViewPager getViewPager() {
		return vpPagers;
	}

	/** 显示成功数据 */
	public void showContent() {
		layoutProgress.setVisibility(View.GONE);
		// A first page still shrunk to 0.9 vertically is brought back to full size and opacity,
		// and its trend tab is reset; firstShow limits this to the first match.
		if(firstShow && vpPagers.getChildAt(0).getScaleY()==0.9F){
			firstShow = false;
			vpPagers.getChildAt(0).setScaleY(1F);
			vpPagers.getChildAt(0).setAlpha(1F);
			quotationFragment.resetTrendTab();
		}
	}

	/** 显示loading */
	public void showLoading() {
		layoutProgress.setVisibility(View.VISIBLE);
	}

	/** 判断viewpager当前的fragment是否下滑到顶部 */
	public boolean isScrollTop() {
		// Returns true when the current page is at its top. Scroll-view pages count as at the top
		// when getScrollY is 0, and the agent page answers through isAtTop. Without the
		// surroundings page, position 1 is the agent page, and position 2 sets scrollY to 1, so
		// the result is false.
		int scrollY = 0;
		switch (currentPage) {
		case 0:
			scrollY = (quotationFragment.getScrollView()).getScrollY();
			break;
		case 1:
			if(hasAround){
				scrollY = (aroundFragment.getScrollView()).getScrollY();
			}else{
				return agentFragment.isAtTop();
			}
			break;
		case 2:
			if(hasAround)
				return agentFragment.isAtTop();
			else
				scrollY = 1;

			break;
		default:
			scrollY = (quotationFragment.getScrollView()).getScrollY();
			break;
		}
		return scrollY > 0 ? false : true;
	}
}
