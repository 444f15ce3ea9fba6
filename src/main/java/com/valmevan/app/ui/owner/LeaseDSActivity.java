/*
 * Shows a fixed status screen. xUtils builds activity_entrust_ds from @ContentView and injects the
 * toolbar and state text, then onCreate sets the title and the pending-review text.
 */
package com.valmevan.app.ui.owner;

import android.os.Bundle;
import android.support.v7.widget.Toolbar;
import android.widget.TextView;

import com.valmevan.app.R;
import com.valmevan.app.ui.BaseActivity;

import org.xutils.view.annotation.ContentView;
import org.xutils.view.annotation.ViewInject;

/**
 * 出租委托认证提交成功后的待审核页.
 */
@ContentView(R.layout.activity_entrust_ds)
public class LeaseDSActivity extends BaseActivity {
    @ViewInject(R.id.header)
    private Toolbar toolbar;
    /**
     * SellingDSActivity uses the same layout and ids; only the title and this text differ.
     */
    @ViewInject(R.id.tv_entrust_ds)
    TextView stateText;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setupToolbarWithActions(toolbar, "出租委托");
        stateText.setText("出租委托认证已提交，等待审核");
    }
}
