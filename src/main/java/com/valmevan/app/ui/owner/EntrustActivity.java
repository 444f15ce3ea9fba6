/*
 * Hosts a tabbed ViewPager with two EntrustSellFragment pages, a sale entrust page and a rental
 * entrust page. The intent extra under ENTRUST_INDEX_KEY picks which tab opens first. Each
 * fragment is given its page index, which decides the screen opened after a successful submit.
 * Page start and end are reported to collectUtils in onResume and onPause.
 */
package com.valmevan.app.ui.owner;

import android.os.Bundle;
import android.support.design.widget.TabLayout;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.Toolbar;

import com.valmevan.app.R;
import com.valmevan.app.adapter.community.PageAdapter;
import com.valmevan.app.ui.BaseActivity;

import org.xutils.common.util.LogUtil;
import org.xutils.view.annotation.ContentView;
import org.xutils.view.annotation.ViewInject;

/**
 * 委托认证，出售与出租.
 */
@ContentView(R.layout.activity_entrust)
public class EntrustActivity extends BaseActivity {
    public static final String ENTRUST_INDEX_KEY = "entrust_index";
    private int entrustIndex = 0;
    @ViewInject(R.id.tabs)
    private TabLayout tabLayout;

    @ViewInject(R.id.vp_entrust)
    private ViewPager viewPager;
    @ViewInject(R.id.header)
    private Toolbar toolbar;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setupToolbarWithActions(toolbar,"委托认证");
        initViewPager();
    }

    @Override
    protected void onResume() {
        collectUtils.onPageStart("委托认证页");
        super.onResume();
    }

    @Override
    protected void onPause() {
        collectUtils.onPageEnd("委托认证页");
        super.onPause();
    }

    private void initViewPager(){
        // A missing extra opens tab 0, the sale page. ViewPager.setCurrentItem clamps larger
        // values to the last tab, 1.
        this.entrustIndex = getIntent().getIntExtra(ENTRUST_INDEX_KEY,0);

        if(viewPager != null){
            PageAdapter viewPagerAdapter = new PageAdapter(getSupportFragmentManager());
            EntrustSellFragment sellFragment = new EntrustSellFragment();
            EntrustSellFragment leaseFragment = new EntrustSellFragment();
            viewPagerAdapter.addPage(sellFragment,"卖房委托");
            viewPagerAdapter.addPage(leaseFragment,"出租委托");
            viewPager.setAdapter(viewPagerAdapter);
            viewPager.setCurrentItem(this.entrustIndex);
            // setPageIndex only stores a field that is read when the success dialog is confirmed,
            // so calling it after setAdapter is enough.
            sellFragment.setPageIndex(0);
            leaseFragment.setPageIndex(1);
        }

        LogUtil.e("initViewPager:"+this.entrustIndex);
        tabLayout.setupWithViewPager(viewPager);
    }
}
