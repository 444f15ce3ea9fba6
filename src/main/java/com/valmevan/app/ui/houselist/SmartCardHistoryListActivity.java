/*
 * Shows smart-card history in two SmartCardHistoryListFragment pages of a ViewPager. Page 0 gets
 * houseType 1 and page 1 gets houseType 2. A two-button RadioGroup drives the pager, and a
 * SmartCardPageChangeListener holding this activity is registered for page changes. The add button
 * opens HouseConditionActivity with the houseType of the visible page.
 */
package com.valmevan.app.ui.houselist;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.RadioGroup;

import com.valmevan.app.R;
import com.valmevan.app.adapter.houselist.SearchHistoryTabAdapter;
import com.valmevan.app.ui.BaseActivity;

import java.util.ArrayList;
import java.util.List;

import org.xutils.view.annotation.ContentView;
import org.xutils.view.annotation.ViewInject;

/**
 *  智能选房卡历史记录（二手房、租房）
 */
@ContentView(R.layout.activity_search_history)
public class SmartCardHistoryListActivity extends BaseActivity implements View.OnClickListener{
    @ViewInject(R.id.vp_smartcard_list)
    private ViewPager viewPager;

    @ViewInject(R.id.rg_tab_smartcard_list)
    RadioGroup tabRadioGroup;

    @ViewInject(R.id.fl_add_smartcard_list)
    private FrameLayout addCardContainer;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Toolbar toolbar=(Toolbar)findViewById(R.id.header);
        
        // The empty action array gives a titled toolbar with no action buttons.
        setupToolbarWithActions(toolbar, "选房卡", new BaseActivity.ActionButton[0]);
        setupPages();
    }

    private void setupPages(){
        List<Fragment> fragments = new ArrayList<>();
        SmartCardHistoryListFragment secondSmartCardFragment = new SmartCardHistoryListFragment();
        Bundle bundleSec=new Bundle();
        bundleSec.putInt("houseType",1);
        secondSmartCardFragment.setArguments(bundleSec);

        SmartCardHistoryListFragment rentSmartCardFragment = new SmartCardHistoryListFragment();
        Bundle bundleRent=new Bundle();
        bundleRent.putInt("houseType",2);
        rentSmartCardFragment.setArguments(bundleRent);
        // The order of adds fixes the page indices that the radio listener, the start page and
        // onClick all rely on: second-hand is 0 and rent is 1.
        fragments.add(secondSmartCardFragment);
        fragments.add(rentSmartCardFragment);
        SearchHistoryTabAdapter collectTabAdapter = new SearchHistoryTabAdapter(getSupportFragmentManager(), fragments);

        viewPager.setAdapter(collectTabAdapter);
        viewPager.addOnPageChangeListener(new SmartCardPageChangeListener(this));

        // Maps each radio button to its page index. Unknown ids fall through without moving the
        // pager.
        tabRadioGroup.setOnCheckedChangeListener((group, checkedId) -> {
            switch (checkedId){
                case R.id.rb_second_smartcard_list:
                    viewPager.setCurrentItem(0);
                    break;
                case R.id.rb_rent_smartcard_list:
                    viewPager.setCurrentItem(1);
                    break;
            }
        });

        //设置点击事件
        addCardContainer.setOnClickListener(this);
        //默认选中二手房选房卡
        Bundle bundle=getIntent().getExtras();
        // houseType 1, or a missing value, opens page 0, and 2 opens page 1. Other values or
        // missing extras leave the pager on its first page with no radio button checked by this
        // code. check() also fires the radio listener, which sets the same page again.
        if(bundle!=null){
            if(bundle.getInt("houseType",1)==1){
                viewPager.setCurrentItem(0);
                tabRadioGroup.check(R.id.rb_second_smartcard_list);
            }else if(bundle.getInt("houseType",1)==2){
                viewPager.setCurrentItem(1);
                tabRadioGroup.check(R.id.rb_rent_smartcard_list);
            }
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()){
            case R.id.fl_add_smartcard_list ://添加智能选房卡
                Bundle bundle=new Bundle();
                // Page 1 sends houseType 2 and page 0 sends 1. The condition screen is told not to
                // reset its conditions and to open the house list afterwards.
                if(viewPager.getCurrentItem()==1){
                    bundle.putInt("houseType",2);
                }else if(viewPager.getCurrentItem()==0){
                    bundle.putInt("houseType",1);
                }
                bundle.putBoolean("isResetHouseConditionSet",false);
                bundle.putBoolean("isNeedStartHouseListActivity",true);
                openActivityWithExtras(HouseConditionActivity.class, bundle);
                overridePendingTransition(R.anim.slide_left_in, R.anim.slide_left_exit);
                break;
        }
    }
}
