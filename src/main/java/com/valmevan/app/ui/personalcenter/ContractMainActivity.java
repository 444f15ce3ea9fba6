/*
 * Entry screen for contract queries with a back button and two rows. Each row records an analytics
 * event and then opens its own screen: contract progress opens ContractInputActivity, and receipt
 * inquiry opens ReceiptInquiryActivity.
 */
package com.valmevan.app.ui.personalcenter;

import android.os.Bundle;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.valmevan.app.R;
import com.valmevan.app.ui.BaseActivity;

import org.xutils.view.annotation.ContentView;
import org.xutils.view.annotation.Event;
import org.xutils.view.annotation.ViewInject;

/**
 * 合同查询
 */
@ContentView(value = R.layout.activity_contractinquiry)
public class ContractMainActivity extends BaseActivity {
    /*头布局返回*/
    @ViewInject(value = R.id.tv_header_left)
    TextView tvHeaderLeft;
    /*头布局*/
    @ViewInject(value = R.id.header)
    Toolbar toolbar;
    /*合同进度*/
    @ViewInject(value = R.id.layout_ci_process)
    LinearLayout layoutCiProcess;
    /*合同进度数量*/
    @ViewInject(value = R.id.tv_ci_process_num)
    TextView tvCiProcessNum;
    /*预收查询*/
    @ViewInject(value = R.id.layout_ci_receipt)
    LinearLayout layoutCiReceipt;
    @ViewInject(value = R.id.tv_ci_receipt_num)
    TextView tvCiReceiptNum;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Sets up the toolbar with the title "合同查询".
        setupToolbarWithActions(toolbar,"合同查询");
    }

    @Event(value = {R.id.tv_header_left, R.id.layout_ci_process, R.id.layout_ci_receipt})
    private void onClick(View v) {
        switch (v.getId()) {
            case R.id.tv_header_left://返回
                // The header's left text acts as the back button and simply finishes this
                // activity.
                finish();
                break;
            case R.id.layout_ci_process://合同进度
                // The event ids differ per row, 116 for progress and 117 for receipts, and each is
                // recorded before the activity is opened.
                collectUtils.recordEvent(116);
                openActivity(ContractInputActivity.class);
                break;
            case R.id.layout_ci_receipt://预收查询
                collectUtils.recordEvent(117);
                openActivity(ReceiptInquiryActivity.class);
                break;
        }
    }
}
