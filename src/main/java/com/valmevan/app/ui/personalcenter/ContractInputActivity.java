/*
 * Shows contract lookup pages in a ViewPager. When Constants.SUCCESS_CODE equals "2", the pager
 * has the phone-based page followed by the contract-number page and the radio tabs are shown.
 * Otherwise it has only the contract-number page and the tabs are hidden. Checking a radio button
 * moves the pager through setCurrentItem, and page changes go to ContractTabPageListener with this
 * activity.
 */
package com.valmevan.app.ui.personalcenter;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.RadioGroup;
import android.widget.TextView;

import com.valmevan.app.R;
import com.valmevan.app.adapter.personal.ContractInputPagerAdapter;
import com.valmevan.app.ui.BaseActivity;
import com.valmevan.app.utils.Constants;

import org.xutils.view.annotation.ContentView;
import org.xutils.view.annotation.Event;
import org.xutils.view.annotation.ViewInject;

import java.util.ArrayList;
import java.util.List;

/**
 * @类描述：输入合同号
 */
@ContentView(R.layout.activity_contractinput)
public class ContractInputActivity extends BaseActivity {

    public static final String CARD_NAME = "card_name";
    public static final String CARD_NUM = "card_num";
    public static final String CARD_TYPE = "card_type";

    @ViewInject(R.id.header)
    Toolbar toolbar;
    @ViewInject(R.id.tv_header_left)//返回按钮
            TextView headerLeftText;

    @ViewInject(R.id.viewpager)
    ViewPager viewPager;
    @ViewInject(R.id.rg_tab_top)
    RadioGroup tabGroup;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setupToolbarWithActions(toolbar, "合同查询");
        setupPages();
    }

    private void setupPages() {
        List<Fragment> funcViews = new ArrayList<>();
        // The literal comes first in the comparison, so a null SUCCESS_CODE takes the single-page
        // branch instead of throwing.
        if (Constants.SUCCESS_CODE.equals("2")) {
            ContractInputPhoneFragment contractPhoneFragment = new ContractInputPhoneFragment();
            ContractInputFragment contractFrament = new ContractInputFragment();
            funcViews.add(contractPhoneFragment);
            funcViews.add(contractFrament);
            tabGroup.setVisibility(View.VISIBLE);
        } else {
            tabGroup.setVisibility(View.GONE);
            funcViews.add(new ContractInputFragment());
        }
        // List order is page order: in the two-page case position 0 is the phone page and 1 is the
        // contract-number page.
        ContractInputPagerAdapter fragmentAdapter = new ContractInputPagerAdapter(getSupportFragmentManager(), funcViews);

        viewPager.setAdapter(fragmentAdapter);

        viewPager.addOnPageChangeListener(new ContractTabPageListener(this));

        // The left radio button maps to page 0 and the right one to page 1; other ids leave the
        // pager unchanged.
        tabGroup.setOnCheckedChangeListener((group, checkedId) -> {
            switch (checkedId) {
                case R.id.rb_tab_left:
                    viewPager.setCurrentItem(0);
                    break;
                case R.id.rb_tab_right:
                    viewPager.setCurrentItem(1);
                    break;
                default:
                    break;
            }
        });
    }

    /**
     * Only the back text acts here; clicks on the radio ids fall through the switch, since tab
     * changes are handled by the checked-change listener.
     */
    @Event({R.id.tv_header_left, R.id.rg_tab_top, R.id.rb_tab_left, R.id.rb_tab_right})//返回按钮
    private void onClick(View v) {
        switch (v.getId()) {
            case R.id.tv_header_left:
                finish();
                break;
        }
    }
}
