/*
 * Click handler with the same effect as the back listener: any click on the bound view calls
 * exitWithTransition on the activity.
 */
package com.valmevan.app.ui;

import android.view.View;

/**
 * 点击：退出当前页面
 */
class BaseCloseListener implements View.OnClickListener {

    final BaseActivity activity;

    BaseCloseListener(BaseActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        activity.exitWithTransition();
    }
}
