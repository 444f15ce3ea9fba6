/*
 * Shows Hangzhou contract detail steps. It binds the "ContractList" intent extra if one was
 * passed, or otherwise queries the contract again with the card extras. bindContract fills two
 * header fields and tags each step with a type code based on its position before handing the list
 * to ContractResultDetailAdapter. The query response goes to ContractResultHzDetailCallback, which
 * is given this activity.
 */
package com.valmevan.app.ui.personalcenter;

import android.os.Bundle;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.valmevan.app.R;
import com.valmevan.app.adapter.personal.ContractResultDetailAdapter;
import com.valmevan.app.contract.ContractResult;
import com.valmevan.app.contract.TractItemHz;
import com.valmevan.app.net.ApiClient;
import com.valmevan.app.ui.BaseActivity;
import com.valmevan.app.utils.Constants;
import com.valmevan.app.view.LoadingView;

import org.xutils.view.annotation.ContentView;
import org.xutils.view.annotation.Event;
import org.xutils.view.annotation.ViewInject;

import java.util.ArrayList;

/**
 * 合同查询结果
 */
@ContentView(value = R.layout.activity_contract_result_hz_detail)
public class ContractResultHzDetailActivity extends BaseActivity {
    @ViewInject(value = R.id.header)
    Toolbar toolbar;
    @ViewInject(value = R.id.listview)
    ListView detailListView;
    @ViewInject(value = R.id.loading_view)
    LoadingView loadingView;
    /**
     * Filled from the intent in loadContract and used only when the contract has to be fetched
     * again.
     */
    private String cardType, cardNum, cardName;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setupToolbarWithActions(toolbar, "合同查询");
        loadContract();
    }


    @Event(value = R.id.tv_header_left)
    private void onClick(View v) {
        switch (v.getId()) {
            case R.id.tv_header_left://返回按钮
                exitWithTransition();
                break;
        }
    }


    private void loadContract() {
        // User and card extras are loaded here, before the choice between binding a passed result
        // and querying.
        helper.register();
        userSession = getCurrentUser();
        cardType = getIntent().getStringExtra("card_type");//卡类型
        cardNum = getIntent().getStringExtra("card_num");//卡号
        cardName = getIntent().getStringExtra("card_name");//姓名
        ContractResult contractResult = (ContractResult) getIntent().getSerializableExtra("ContractList");
        // With no result passed in, the contract is fetched instead. The card type comes from the
        // intent (defaulting to "1") and the fourth argument is fixed to 2.
        if (contractResult != null) {
            bindContract(contractResult);
        } else {
            queryContract(cardNum, cardName, cardType != null ? cardType : "1", 2);
        }
    }

    /**
     * Package-private so other classes in this package, such as a response callback, can bind a
     * fetched result.
     */
    void bindContract(ContractResult contractResult) {
        try {
            ((TextView) findViewById(R.id.tv_contract_num_header)).setText(contractResult.getContractNo());
            ((TextView) findViewById(R.id.tv_house_license_num_header)).setText(contractResult.getHouseAddr());
            // 按位置设置节点类型：单个、首、尾、中间
            ArrayList<TractItemHz> tractlisthz = contractResult.getTractlisthz();
            if (tractlisthz != null) {
                // A single step gets type 16; longer lists get 4 for the first, 8 for the last and
                // 0 for any in between.
                if (tractlisthz.size() == 1) {
                    tractlisthz.get(0).setType(16);
                } else {
                    // For example, 3 steps get 4, 0, 8 and 2 steps get 4, 8; an empty list runs no
                    // iterations and binds an empty adapter.
                    for (int i = 0; i < tractlisthz.size(); i++) {
                        if (i == 0) {
                            tractlisthz.get(i).setType(4);
                        } else if (i == tractlisthz.size() - 1) {
                            tractlisthz.get(i).setType(8);
                        } else {
                            tractlisthz.get(i).setType(0);
                        }
                    }
                }
                ContractResultDetailAdapter detailAdapter = new ContractResultDetailAdapter(ContractResultHzDetailActivity.this, contractResult.getTractlisthz());
                detailListView.setAdapter(detailAdapter);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    /**
     * The last argument is 1 for Hangzhou and 2 otherwise, and this activity also serves as the
     * context for execute.
     */
    public void queryContract(String cardNum, String cardName, String cardType, int isTrue) {
        ApiClient.INSTANCES.generateInterface(
                ApiClient.INSTANCES.generateRequest().getContractList(cardNum, cardName, cardType, isTrue, Constants.DEFAULT_CITY_NAME.contains("杭州") ? 1 : 2)
        ).execute(new ContractResultHzDetailCallback(this), this);
    }
}
