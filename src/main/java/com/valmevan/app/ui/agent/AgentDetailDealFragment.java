/*
 * Shows a broker's deal records as two pages with their own tabs: sale deals in the last year
 * (index 0) and rental deals (index 1). Each page is an AgentDealRecordFragment given this
 * fragment, the broker id and a record type. The page callbacks can update tab titles with counts
 * through setSellCount and setRentCount. getCurrentView returns the list of whichever page
 * currentPage names.
 */
package com.valmevan.app.ui.agent;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.valmevan.app.R;
import com.valmevan.app.adapter.community.PageAdapter;
import com.valmevan.app.utils.AppUtils;
import com.valmevan.app.utils.Constants;

public class AgentDetailDealFragment extends Fragment {

    private String brokerId;
    private String cityId;
    private PageAdapter pagerAdapter;
    private AgentDealRecordFragment sellRecordFragment, rentRecordFragment;
    int currentPage = 0;


    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Bundle arg = getArguments();
        brokerId = arg.getString("brokerId");
        // brokerId has no default here, unlike cityId, which falls back to Constants.SUCCESS_CODE.
        cityId = arg.getString("cityId_key", Constants.SUCCESS_CODE);
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View v = inflater.inflate(R.layout.fragment_agent_detail_deal, null);
        setupPager(v);
        return v;
    }

    /**
     * Changes only this field; pages built in setupPager already received the earlier id.
     */
    public void setBrokerId(String brokerId) {
        this.brokerId = brokerId;
    }

    private void setupPager(View root) {
        ViewPager pager = (ViewPager) root.findViewById(R.id.vp_agent_deal);
        sellRecordFragment = new AgentDealRecordFragment();
        // Both pages are the same class; the record type set below is what separates them.
        rentRecordFragment = new AgentDealRecordFragment();
        if (pager != null) {
            // Uses getChildFragmentManager() for the nested pages.
            pagerAdapter = new PageAdapter(getChildFragmentManager());
            pagerAdapter.addPage(sellRecordFragment, "近一年买卖成交");
            pagerAdapter.addPage(rentRecordFragment, "近一年租赁成交");
            pager.setAdapter(pagerAdapter);

            // Configured after the adapter is set, using setters rather than arguments.
            sellRecordFragment.setDetailFragment(this);
            sellRecordFragment.setBrokerId(brokerId);
            sellRecordFragment.setRecordType(AgentDealRecordFragment.RecordType.SELLRECORD);
            rentRecordFragment.setDetailFragment(this);
            rentRecordFragment.setBrokerId(brokerId);
            rentRecordFragment.setRecordType(AgentDealRecordFragment.RecordType.RENTRECORD);
        }

        TabLayout tabs = (TabLayout) root.findViewById(R.id.tabs);
        tabs.setupWithViewPager(pager);
        // Reaches into TabLayout's internal views: first child is the tab strip, and each tab's
        // child at index 1 is taken as its TextView, so long titles with counts are cut with an
        // ellipsis.
        LinearLayout linearLayout = (LinearLayout) tabs.getChildAt(0);
        for (int i = 0; i < tabs.getTabCount(); i++) {
            LinearLayout child = (LinearLayout) linearLayout.getChildAt(i);
            TextView textView = (TextView) child.getChildAt(1);
            textView.setEllipsize(TextUtils.TruncateAt.END);
        }

        pager.addOnPageChangeListener(new DealPageChangeListener(this));
    }

    public void setSellCount(String count) {
        // Example: count "12" makes the first title "近一年买卖成交（12)". An empty or null count keeps
        // the old title.
        if (!AppUtils.isEmptyOrNull(count))
            pagerAdapter.setTitle(0, "近一年买卖成交（" + count + ")");
    }

    public void setRentCount(String count) {
        if (!AppUtils.isEmptyOrNull(count))
            pagerAdapter.setTitle(1, "近一年租赁成交（" + count + ")");
    }

    public View getCurrentView() {
        // Page 1 returns the rental list; any other value returns the sale list.
        if (currentPage == 1) return rentRecordFragment.getListView();
        else return sellRecordFragment.getListView();
    }
}
