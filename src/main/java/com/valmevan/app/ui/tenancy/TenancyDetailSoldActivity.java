/*
 * Shows the detail screen for a sold rental listing. It reads the listing and city ids from the
 * launching intent, shows the sold badge and puts a message button in the toolbar. A logged-in
 * user goes straight to messages. Anyone else is sent to login with request code 1101, and
 * onActivityResult opens messages once that login returns with the user logged in.
 */
package com.valmevan.app.ui.tenancy;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.Toolbar;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.valmevan.app.R;
import com.valmevan.app.ui.BaseActivity;
import com.valmevan.app.ui.login.LoginActivity;
import com.valmevan.app.ui.main.MessageActivity;
import com.valmevan.app.utils.Constants;

import org.xutils.view.annotation.ContentView;
import org.xutils.view.annotation.ViewInject;

@ContentView(R.layout.activity_tenancy_detail_sold)
public class TenancyDetailSoldActivity extends BaseActivity {
    private String houseId;
    private BaseActivity.ActionButton headerAction;

    private String cityId;

    @ViewInject(R.id.iv_sold_tag)
    ImageView soldTag;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        initViews();
    }

    private void initViews() {
        Intent intent = getIntent();
        houseId = intent.getStringExtra("hid");
        cityId = intent.getStringExtra("cityId_key");

        soldTag.setVisibility(View.VISIBLE);

        // An empty or missing city id falls back to Constants.SUCCESS_CODE, so cityId is never
        // empty after this point.
        if (TextUtils.isEmpty(cityId))
            cityId = Constants.SUCCESS_CODE;

        headerAction = new BaseActivity.ActionButton(R.mipmap.message);
        headerAction.setClickListener(view -> {
            if (isLoggedIn()) {
                openActivityForResultWithExtras(MessageActivity.class, -1, null);
            } else {
                // Request code 1101 must match the check in onActivityResult, or a finished login
                // will not go on to messages.
                openActivityForResult(LoginActivity.class, 1101);
            }
        });

        BaseActivity.ActionButton[] actions = {headerAction};
        super.setupToolbarWithActions((Toolbar) findViewById(R.id.header), "", actions);

        ((ImageView) findViewById(R.id.iv_no_data)).setImageResource(R.mipmap.v1_new_robit);
        ((TextView) findViewById(R.id.tv_no_data_text)).setText("暂无数据");

        initData();
    }

    private void initData() {
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // This tests isLoggedIn again instead of resultCode, so a login screen closed without
        // logging in opens nothing.
        if (requestCode == 1101 && isLoggedIn()) {
            openActivity(MessageActivity.class);
        }
    }
}
