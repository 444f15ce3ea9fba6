/*
 * Maps the checked tab button to an index, stores the checked id in currentTab, and hands the
 * index to MainActivity.switchTab. Any id other than the three handled ones keeps index 0. The
 * message tab needs a login: a logged-out user is sent to LoginActivity with request code 1101,
 * and the previously selected tab is checked again instead.
 */
package com.valmevan.app.ui;

import com.valmevan.app.R;
import com.valmevan.app.ui.login.LoginActivity;
import com.valmevan.app.view.NestRadioGroup;

/**
 * Tab切换监听的内部处理逻辑
 */
class MainTabListener implements NestRadioGroup.OnCheckedChangeListener {

    final MainActivity activity;

    MainTabListener(MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onCheckedChanged(NestRadioGroup nestRadioGroup, int checkedId) {

        int tabIndex = 0;

        switch (checkedId) {
            case R.id.rb_showing:
                // 带看tab，索引为1
                tabIndex = 1;
                break;
            case R.id.rb_message:
                // 消息tab，未登录时跳转登录页面并恢复之前选中的tab
                if (activity.isLoggedIn()) {
                    tabIndex = 2;
                } else {
                    activity.openActivityForResult(LoginActivity.class, 1101);
                    // currentTab still holds the last accepted tab here, because it is only
                    // updated below; returning early leaves it unchanged.
                    activity.tabGroup.check(activity.currentTab);
                    return;
                }
                break;
            case R.id.rb_me:
                // 我的tab，索引为3
                if (activity.mainPageFragment.isVisible()) {}
                tabIndex = 3;
                break;
        }

        // The stored id is what a rejected message-tab click restores.
        activity.currentTab = checkedId;
        activity.switchTab(tabIndex);
    }
}
