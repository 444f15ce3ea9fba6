/*
 * Builds the lower half of the broker page: a ViewPager of up to four tabs (listings, deal
 * records, reviews, viewing records). Which tabs appear depends on the HaveDataFlags held in
 * agentInfo. onCreateView requests those flags from the API, and the request callback receives
 * this fragment. setupTabs reads agentInfo to add pages with their arguments. The parent activity
 * drives hideProgress, showProgress and getViewPager when switching halves, and isScrolledToTop
 * maps the current tab to that page's scroll check.
 */
package com.valmevan.app.ui.agent;

import android.content.Context;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.FragmentManager;
import android.support.v4.view.ViewPager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import com.valmevan.app.R;
import com.valmevan.app.adapter.community.SmartTabAdapter;
import com.valmevan.app.agent.HaveDataFlags;
import com.valmevan.app.net.ApiClient;
import com.valmevan.app.ui.BaseFragment;
import com.valmevan.app.utils.AppUtils;
import com.valmevan.app.utils.Constants;
import com.valmevan.app.view.details.ViewPagerTransform;

import java.util.List;

public class AgentDetailBottomFragment extends BaseFragment {

    /**
     * The tab-visibility flags. setupTabs builds pages only when this is non-null.
     */
    HaveDataFlags agentInfo;
    private AgentDetailHouseFragment houseFragment;
    private AgentDetailSeeFragment seeFragment;
    private AgentDealRecordTabsFragment dealFragment;
    private AgentDetailEvaluateFragment evaluateFragment;
    private FragmentManager childFragmentManager;

    private LinearLayout progressLayout;
    /**
     * Index into the adapter's title list; isScrolledToTop uses it to decide which page's scroll
     * position to test.
     */
    int currentTabIndex;
    private ViewPagerTransform viewPager;
    private View rootView = null;
    private String brokerId;
    private String cityId;
    /**
     * Makes sure the first-page scale and alpha fix in hideProgress runs at most once.
     */
    private boolean firstAnimation = true;
    boolean hasData = false;

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);

    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Bundle arg = getArguments();
        brokerId = arg.getString("brokerId", "");
        // The defaults match the activity's: an empty broker id and Constants.SUCCESS_CODE as the
        // city.
        cityId = arg.getString("cityId_key", Constants.SUCCESS_CODE);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        rootView = inflater.inflate(R.layout.view_agent_detail_bottom, container, false);
        progressLayout = (LinearLayout) rootView.findViewById(R.id.layout_progress);
        viewPager = (ViewPagerTransform) rootView.findViewById(R.id.vpAgentPagersBottom);
        childFragmentManager = getChildFragmentManager();

        // The request starts as soon as the view exists, using the logged-in user's uid from the
        // session.
        requestAgentInfo();

        return rootView;
    }

    private void requestAgentInfo() {
        ApiClient.INSTANCES.generateInterface(ApiClient.INSTANCES.generateRequest()
                .getBrokerInfoShowList(cityId, brokerId, String.valueOf(getUserSession().getUid())))
                .execute(new BottomHouseListCallback(this), getActivity());
    }

    /**
     * The activity binds its tab strip to this pager in showTabs.
     */
    public ViewPager getViewPager() {
        return viewPager;
    }

    /**
     * Only updates the fields; pages already built keep the ids they were given.
     */
    public void setBrokerAndCity(String brokerId, String cityId) {
        this.brokerId = brokerId;
        this.cityId = cityId;
    }

    /**
     * Creates all four child fragments each call, but adds only those whose flag is "1". Adapter
     * order is listings, deals, reviews, viewings.
     */
    final void setupTabs() {
        houseFragment = new AgentDetailHouseFragment();
        seeFragment = new AgentDetailSeeFragment();
        dealFragment = new AgentDealRecordTabsFragment();
        evaluateFragment = new AgentDetailEvaluateFragment();

        // The pager and child manager are set in onCreateView, so calling this earlier does
        // nothing.
        if (viewPager == null || childFragmentManager == null) return;
        SmartTabAdapter adapter = new SmartTabAdapter(childFragmentManager);

        if (agentInfo != null) {
            // 根据数据显示的状态add不同的Fragment
            Bundle agentBundle = new Bundle();
            agentBundle.putString("cityId_key", cityId);
            agentBundle.putString("brokerId", brokerId);
            // Sale data takes priority over rentals: if both flags are "1", the listings tab opens
            // with show flag 0 (sale) and the rental branch is skipped.
            if (agentInfo.getExHaveData().equals("1")) {
                agentBundle.putInt(Constants.AGENT_DETAIL_SHOW_FLAG_KEY, 0);
                houseFragment.setArguments(agentBundle);
                adapter.addPage(houseFragment, "我的房源");
            } else if (agentInfo.getRentHaveData().equals("1")) {
                agentBundle.putInt(Constants.AGENT_DETAIL_SHOW_FLAG_KEY, 1);
                houseFragment.setArguments(agentBundle);
                adapter.addPage(houseFragment, "我的房源");
            }

            Bundle dealBundle = new Bundle();
            dealBundle.putString("cityId_key", cityId);
            dealBundle.putString("brokerId", brokerId);
            // Same rule for deal records: sale deals (0) win over rental deals (1).
            if (agentInfo.getExdealHaveData().equals("1")) {
                dealBundle.putInt(Constants.AGENT_DETAIL_SHOW_FLAG_KEY, 0);
                dealFragment.setArguments(dealBundle);
                adapter.addPage(dealFragment, "成交记录");
            } else if (agentInfo.getRentdealHaveData().equals("1")) {
                dealBundle.putInt(Constants.AGENT_DETAIL_SHOW_FLAG_KEY, 1);
                dealFragment.setArguments(dealBundle);
                adapter.addPage(dealFragment, "成交记录");
            }
            Bundle evaluateBundle = new Bundle();
            evaluateBundle.putString("cityId_key", cityId);
            evaluateBundle.putString("brokerId", brokerId);
            if (agentInfo.getEvaluateHaveData().equals("1")) {
                evaluateFragment.setArguments(evaluateBundle);
                adapter.addPage(evaluateFragment, "客户评价");
            }

            if (agentInfo.getDkHaveData().equals("1")) {
                // The viewing-records page reuses the review bundle, because both need only the
                // city and broker id.
                seeFragment.setArguments(evaluateBundle);
                adapter.addPage(seeFragment, "带看记录");
            }

            viewPager.setAdapter(adapter);
            if (getActivity() != null) {
                // The page margin of 10dp is converted to pixels, and only while attached, since
                // conversion needs the activity.
                viewPager.setPageMargin(AppUtils.dipToPx(getActivity(), 10));
            }
        }

        // Registered even when agentInfo is null, so page changes are always reported to this
        // fragment's listener.
        viewPager.addOnPageChangeListener(new BottomPageChangeListener(this));
    }

    public void hideProgress() {
        progressLayout.setVisibility(View.GONE);
        // If the first page is still at the 0.9 scale left by the pager transform, it is restored
        // to full size and opacity the first time progress hides.
        if (firstAnimation && viewPager.getChildCount() > 0 && viewPager.getChildAt(0).getScaleY() == (float) 0.9) {
            firstAnimation = false;
            viewPager.getChildAt(0).setScaleY(1);
            viewPager.getChildAt(0).setAlpha(1);
        }
    }

    public void showProgress() {
        progressLayout.setVisibility(View.VISIBLE);
    }

    /**
     * Maps the current tab through its title to the matching page. Listings use the scroll view's
     * Y offset. Deals ask the tabs fragment. Reviews and viewings check whether their list can
     * still scroll up. Unknown titles fall back to the listings check.
     */
    public boolean isScrolledToTop(){
        boolean result = false;

        SmartTabAdapter smartTabAdapter = (SmartTabAdapter) viewPager.getAdapter();
        List<String> titleList = smartTabAdapter.getTitleList();
        //得到当前的title
        String currentTitle = titleList.get(currentTabIndex);
        switch (currentTitle){
            case "我的房源":
                int y = houseFragment.getScrollView().getScrollY();
                if (y <= 0) result = true;
                break;
            case "成交记录":
                result = dealFragment.isAtTop();
                break;
            case "客户评价":
                // At top when the list cannot scroll further up.
                result = !evaluateFragment.getListView().canScrollVertically(-1);
                break;
            case "带看记录":
                result = !seeFragment.getListView().canScrollVertically(-1);
                break;
            default:
                int x = houseFragment.getScrollView().getScrollY();
                if (x <= 0) result = true;
                break;
        }

        return result;
    }

}
