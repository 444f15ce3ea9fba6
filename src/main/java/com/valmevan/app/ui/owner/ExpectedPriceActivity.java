/*
 * Asks for an expected sale price in 万 or an expected rent in 元/月, chosen by the Flag extra. It
 * shows two tabs of OwnerExpectedPriceFragment for the community_id extra: trades in the
 * community, then its current sale or rental listings. Sale mode also shows the community price
 * and count passed in as extras. The OK button is handled by PriceConfirmClickListener, and finish
 * always hides the soft keyboard.
 */
package com.valmevan.app.ui.owner;

import android.content.Intent;
import android.os.Bundle;
import android.support.design.widget.TabLayout;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.valmevan.app.R;
import com.valmevan.app.adapter.community.PageAdapter;
import com.valmevan.app.ui.BaseActivity;
import com.valmevan.app.utils.AppUtils;

import org.xutils.view.annotation.ContentView;
import org.xutils.view.annotation.ViewInject;

/**
 * 期望售价，期望租价，期望售价有与相似小区比较.
 */
@ContentView(R.layout.activity_expected_price)
public class ExpectedPriceActivity extends BaseActivity {
    @ViewInject(R.id.et_search)
    EditText priceEdit;
    @ViewInject(R.id.tv_expected_price_unit)
    private TextView unitText;
    @ViewInject(R.id.btn_ok)
    private Button okButton;
    @ViewInject(R.id.ll_expected_compare_area)
    private LinearLayout compareAreaLayout;
    @ViewInject(R.id.line_expected_compare_area)
    private View compareAreaLine;
    @ViewInject(R.id.tv_owner_expected_average_price)
    private TextView averagePriceText;
    @ViewInject(R.id.tv_owner_expected_cycle_price)
    private TextView cyclePriceText;
    @ViewInject(R.id.vp_expected_price)
    private ViewPager viewPager;
    @ViewInject(R.id.tabs)
    private TabLayout tabLayout;
    @ViewInject(R.id.header)
    private Toolbar toolbar;

    /**
     * 1租房，2卖房
     */
    private int flag = OwnerSellingActivity.FLAG_RENT;
    private String communityId;
    private String communityPrice;
    private String communityCount;

    private final String communityTradeLabel = "本小区成交";
    /**
     * Set in onCreate before initViewPager runs, because addPage reads it as the second tab's
     * title.
     */
    private String ownerTabLabel = "";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // A missing Flag extra falls back to FLAG_RENT, and any value other than FLAG_SALE takes
        // the rent branch below.
        this.flag = getIntent().getIntExtra("Flag", OwnerSellingActivity.FLAG_RENT);
        this.communityId = getIntent().getStringExtra("community_id");
        if(this.flag == OwnerSellingActivity.FLAG_SALE){
            setupToolbarWithActions(toolbar, "期望售价");
            this.priceEdit.setHint("请输入期望售价");
            this.unitText.setText("万");
            ownerTabLabel = "本小区出售";
            this.compareAreaLine.setVisibility(View.VISIBLE);
            this.compareAreaLayout.setVisibility(View.VISIBLE);
            this.communityPrice = getIntent().getStringExtra("community_price");
            this.communityCount = getIntent().getStringExtra("community_count");
            // An empty or missing extra leaves the layout's own text in place.
            if(!AppUtils.isEmptyOrNull(communityPrice)){
                this.averagePriceText.setText(this.communityPrice);
            }
            if(!AppUtils.isEmptyOrNull(communityCount)){
                this.cyclePriceText.setText(this.communityCount);
            }
        }else{
            setupToolbarWithActions(toolbar, "期望租价");
            ownerTabLabel = "本小区出租";
            this.priceEdit.setHint("请输入期望租价");
            this.unitText.setText("元/月");
        }
        initViewPager();
        // If the trimmed price is empty, shows a toast. Otherwise it returns agreedPrice and
        // tradeCount with RESULT_OK and closes the screen. tradeCount falls back to "0", which is
        // always the case in rent mode because the count is never read there.
        View.OnClickListener okListener = new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String price = priceEdit.getText().toString().trim();
                if(AppUtils.isEmptyOrNull(price)){
                    AppUtils.showToast("请输入期望售价");
                } else {
                    Intent ret = new Intent();
                    ret.putExtra("agreedPrice",price);
                    if(AppUtils.isEmptyOrNull(communityCount)){
                        communityCount = "0";
                    }
                    ret.putExtra("tradeCount",communityCount);
                    setResult(RESULT_OK, ret);
                    finish();
                }
            }
        };
        // The price goes back under the result code and key OwnerSellingActivity waits for, so
        // okListener is not set.
        okButton.setOnClickListener(new PriceConfirmClickListener(this));
    }

    private void initViewPager(){
        if(viewPager != null){
            //有效说明要初始化
            PageAdapter viewPageAdapter = new PageAdapter(getSupportFragmentManager());
            OwnerExpectedPriceFragment priceComp = new OwnerExpectedPriceFragment();
            // The first argument is 1 for the community trades tab and 2 for the owner's sale or
            // rental tab; both tabs get the same flag and community id.
            priceComp.setListParams(1,this.flag,this.communityId);

            viewPageAdapter.addPage(priceComp,communityTradeLabel);
            OwnerExpectedPriceFragment priceFragment = new OwnerExpectedPriceFragment();
            priceFragment.setListParams(2, this.flag, this.communityId);
            viewPageAdapter.addPage(priceFragment,ownerTabLabel); //出租或出售
            viewPager.setAdapter(viewPageAdapter);
        }
        tabLayout.setupWithViewPager(viewPager);
    }

    @Override
    public void finish() {
        //隐藏输入法
        AppUtils.hideSoftInput(this);
        super.finish();
    }

}
