/*
 * Shows a contract query result taken from the "ContractList" intent extra, laid out differently
 * by city. For Hangzhou it hides the expandable layout and fills a plain list and two header
 * fields. That list uses ContractFlowNewAdapter when the result has flow items, or
 * ContractResultDetailAdapter over getTractlisthz otherwise. For other cities it wraps the single
 * contract in a list for ContractResultAdapter, expands every group and attaches group and child
 * click listeners. Intent extras are read in onCreate before showResults runs, because the adapter
 * needs the card number.
 */
package com.valmevan.app.ui.personalcenter;

import android.os.Bundle;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.ExpandableListView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import com.valmevan.app.R;
import com.valmevan.app.adapter.personal.ContractFlowNewAdapter;
import com.valmevan.app.adapter.personal.ContractResultAdapter;
import com.valmevan.app.adapter.personal.ContractResultDetailAdapter;
import com.valmevan.app.contract.ContractResult;
import com.valmevan.app.model.phone.UserInfo;
import com.valmevan.app.ui.BaseActivity;
import com.valmevan.app.utils.Constants;

import org.xutils.view.annotation.ContentView;
import org.xutils.view.annotation.Event;
import org.xutils.view.annotation.ViewInject;

import java.util.ArrayList;

/**
 * 合同查询结果
 */

@ContentView(value = R.layout.activity_contractresult)
public class ContractResultActivity extends BaseActivity {

    /*返回*/
    @ViewInject(value = R.id.tv_header_left)
    TextView tvHeaderLeft;
    /*展示合同查询结果*/
    @ViewInject(value = R.id.mListResult)
    ExpandableListView resultList;
    /*头布局*/
    @ViewInject(value = R.id.header)
    Toolbar toolbar;

    /**
     * Shown only for cities other than Hangzhou; the Hangzhou branch hides it and shows
     * hzScrollView instead.
     */
    @ViewInject(value = R.id.content_result)
    LinearLayout contentLayout;
    @ViewInject(value = R.id.lv_contract_result_hz)
    ListView hzListView;
    @ViewInject(value = R.id.content_result_hz)
    ScrollView hzScrollView;

    private UserInfo presenter;
    private String cardType, cardNum, cardName;
    private ContractResultAdapter expandableAdapter;
    private ContractResultDetailAdapter tractAdapter;
    private ContractFlowNewAdapter listAdapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setupToolbarWithActions(toolbar, "合同查询");
        helper.register();
        presenter = getCurrentUser();
        // The three card extras are read before showResults; cardNum is later given to the adapter
        // as the user's ID card.
        cardType = getIntent().getStringExtra("card_type");//卡类型
        cardNum = getIntent().getStringExtra("card_num");//卡号
        cardName = getIntent().getStringExtra("card_name");//姓名

        showResults();
    }

    /**
     * Hidden in the non-Hangzhou branch, which always shows contentLayout.
     */
    @ViewInject(value = R.id.layout_empty)
    private RelativeLayout emptyLayout;


    /**
     * 展示合同进度查询结果
     */
    public void showResults() {
        // Uses the same city test as the input screen.
        if (Constants.DEFAULT_CITY_NAME.contains("杭州")) {//杭州特殊处理
            contentLayout.setVisibility(View.GONE);
            hzScrollView.setVisibility(View.VISIBLE);
            ContractResult contractResult = (ContractResult) getIntent().getSerializableExtra("ContractList");
            // When the extra is missing, the Hangzhou list stays empty and both headers keep their
            // layout text.
            if (contractResult != null) {
                // A non-empty getList() selects the flow adapter; a null or empty one falls back
                // to the detail adapter over getTractlisthz().
                if (contractResult.getList() != null && contractResult.getList().size() > 0) {
                    listAdapter = new ContractFlowNewAdapter(this, contractResult.getList());
                    hzListView.setAdapter(listAdapter);
                } else {
                    bindHzAdapter(hzListView, contractResult);
                }
                ((TextView) ContractResultActivity.this.findViewById(R.id.tv_contract_num_header))
                        .setText(contractResult.getContractNo());
                ((TextView) ContractResultActivity.this.findViewById(R.id.tv_house_license_num_header))
                        .setText(contractResult.getCard());
            }
        } else {//其他城市的逻辑
            //关闭group指示器
            resultList.setGroupIndicator(null);
            //获取合同
            ContractResult mContract = (ContractResult) getIntent().getSerializableExtra("ContractList");
            // The adapter takes a list, so the one contract is wrapped, giving it exactly one
            // group.
            ArrayList<ContractResult> contracts = new ArrayList<ContractResult>();
            contracts.add(mContract);
            //设置Adapter
            expandableAdapter = new ContractResultAdapter(this);
            // The ID card is set before the adapter is attached and before the contracts are
            // supplied.
            expandableAdapter.setUserIdCard(cardNum);
            resultList.setAdapter(expandableAdapter);
            // Contracts must be set before expandAllGroups, which loops over getGroupCount().
            expandableAdapter.setContracts(contracts);
            //设置Group展开
            expandAllGroups();
            //显示操作
            contentLayout.setVisibility(View.VISIBLE);
            emptyLayout.setVisibility(View.GONE);
            //设置Group点击事件
            resultList.setOnGroupClickListener(new ContractGroupClickListener(this));
            //设置Children点击事件
            resultList.setOnChildClickListener(new ContractChildClickListener(this));
        }
    }

    /**
     * Shows the Hangzhou detail items from getTractlisthz() through ContractResultDetailAdapter.
     */
    private void bindHzAdapter(ListView hzListView, ContractResult contractResult) {
        tractAdapter = new ContractResultDetailAdapter(this, contractResult.getTractlisthz());
        hzListView.setAdapter(tractAdapter);
    }

    //展开所有组
    private void expandAllGroups() {
        // Expands each group so child rows are visible without a tap; with the single wrapped
        // contract this expands group 0 only.
        for (int i = 0; i < expandableAdapter.getGroupCount(); i++) {
            resultList.expandGroup(i);
        }
    }

    @Event(value = {R.id.tv_header_left})
    private void onClick(View v) {
        // Back just finishes the activity; it does not go back to the query form with the inputs
        // kept.
        finish();
    }
}
