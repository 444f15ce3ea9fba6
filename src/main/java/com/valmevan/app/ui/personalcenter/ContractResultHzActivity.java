/*
 * Shows Hangzhou contract progress from the "ContractList" intent extra. When the result has a
 * non-empty flow list, that list is shown with ContractFlowNewAdapter. Otherwise the list is
 * hidden and a no-data view is shown.
 */
package com.valmevan.app.ui.personalcenter;

import android.os.Bundle;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.valmevan.app.R;
import com.valmevan.app.adapter.personal.ContractFlowNewAdapter;
import com.valmevan.app.contract.ContractResult;
import com.valmevan.app.ui.BaseActivity;

import org.xutils.view.annotation.ContentView;
import org.xutils.view.annotation.Event;
import org.xutils.view.annotation.ViewInject;

/**
 * 杭州合同进度
 */
@ContentView(value = R.layout.activity_contract_result_hz)
public class ContractResultHzActivity extends BaseActivity {

    /*申请进度*/
    @ViewInject(value = R.id.listview)
    ListView listView;

    /*无数据*/
    @ViewInject(value = R.id.no_data_layout)
    View noDataView;


    private ContractFlowNewAdapter adapter;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        initData();
    }

    @Event(value = R.id.tv_header_left)
    private void onClick(View v) {
        switch (v.getId()) {
            case R.id.tv_header_left://返回按钮
                // Closes the screen through exitWithTransition instead of a plain finish().
                exitWithTransition();
                break;
        }
    }

    /**
     * 初始化数据
     */
    private void initData() {
        ContractResult contractResult = (ContractResult) getIntent().getSerializableExtra("ContractList");
        ((TextView) findViewById(R.id.tv_header_middle)).setText("合同查询进度");
        // A null result, a null list and an empty list all lead to the no-data view.
        if (contractResult != null && contractResult.getList() != null && contractResult.getList().size() > 0) {
            adapter = new ContractFlowNewAdapter(this, contractResult.getList());
            listView.setAdapter(adapter);
        } else {
            listView.setVisibility(View.GONE);
            noDataView.setVisibility(View.VISIBLE);
        }
    }
}
