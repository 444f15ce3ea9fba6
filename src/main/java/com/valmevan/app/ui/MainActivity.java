package com.valmevan.app.ui;

import android.app.AlertDialog;
import android.content.IntentFilter;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentTransaction;
import android.view.KeyEvent;

import com.valmevan.app.R;
import com.valmevan.app.bean.CityInfo;
import com.valmevan.app.model.message.QueueRecord;
import com.valmevan.app.net.ApiClient;
import com.valmevan.app.ui.main.MainPageFragment;
import com.valmevan.app.ui.main.MainShowingFragment;
import com.valmevan.app.ui.main.MessageFragment;
import com.valmevan.app.ui.main.MineFragment;
import com.valmevan.app.utils.AppUtils;
import com.valmevan.app.utils.Constants;
import com.valmevan.app.utils.PrefsStore;
import com.valmevan.app.view.CustomDialog;
import com.valmevan.app.view.NestRadioGroup;

import org.xutils.view.annotation.ContentView;
import org.xutils.view.annotation.ViewInject;

/**
 * The main screen: four tabs (home, showings, messages, me) whose fragments are all added once
 * and switched by show and hide. The message tab needs a login first. Login changes, broadcast
 * as Constants.SMART_UPDATE_FILE, re-check the tabs and reload the home page.
 */
@ContentView(R.layout.activity_main)
public class MainActivity extends BaseActivity {

    @ViewInject(R.id.rg_main_tab)
    NestRadioGroup tabGroup;

    MainPageFragment mainPageFragment;
    private Fragment[] tabs;
    private int shownTab = -1;

    /** The id of the tab button checked last. */
    int currentTab = R.id.rb_home;
    /** Unread messages kept while the app was away. */
    int pendingCount;

    AlertDialog.Builder conflictDialogBuilder;
    boolean dialogShowing;

    private MainReceiver mainReceiver;
    private final Handler handler = new Handler();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mainPageFragment = new MainPageFragment();
        tabs = new Fragment[]{mainPageFragment, new MainShowingFragment(), new MessageFragment(), new MineFragment()};
        FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
        for (int i = 0; i < tabs.length; i++) {
            Fragment restored = getSupportFragmentManager().findFragmentByTag("main_tab_" + i);
            if (restored != null) {
                tabs[i] = restored;
            } else {
                transaction.add(R.id.fl_main_content, tabs[i], "main_tab_" + i);
            }
        }
        mainPageFragment = (MainPageFragment) tabs[0];
        transaction.commitNow();
        switchTab(0);
        tabGroup.setOnCheckedChangeListener(new MainTabListener(this));

        mainReceiver = new MainReceiver(this);
        registerReceiver(mainReceiver, new IntentFilter(Constants.SMART_UPDATE_FILE));

        loadChannelData();
        loadStartData();
        handler.post(new MainCheckTask(this));
    }

    /** Reports the device once, and asks for the city's activity and opened cities. */
    private void loadStartData() {
        String deviceId = AppUtils.getUniqueId(this);
        if (!PrefsStore.USER.getBoolean(PrefsStore.Keys.IS_BAIDU_STATISTIC_CALL, false)) {
            ApiClient.INSTANCES.generateInterface(ApiClient.INSTANCES.generateRequest()
                    .uploadBaiduStatus(deviceId, "android"))
                    .execute(new StatisticCallback(this), this);
        }
        ApiClient.INSTANCES.generateInterface(ApiClient.INSTANCES.generateRequest()
                .getMobileInfo(deviceId, "android", Build.VERSION.RELEASE, AppUtils.getVersionName(this),
                        Build.BRAND, deviceId, Build.MODEL, Constants.SUCCESS_CODE))
                .execute(new LogCallback(this), this);
        String uid = isLoggedIn() ? getCurrentUser().getUidStr() : "";
        ApiClient.INSTANCES.generateInterface(ApiClient.INSTANCES.generateRequest()
                .getEventHome(Constants.SUCCESS_CODE, "cityActivity", uid))
                .execute(new CityInfoCallback(this), this);
        ApiClient.INSTANCES.generateInterface(ApiClient.INSTANCES.generateRequest()
                .getEventHome(Constants.SUCCESS_CODE, "openCity", uid))
                .execute(new OpenCityCallback(this), this);
    }

    /** Shows tab index (0 home, 1 showings, 2 messages, 3 me) and hides the others. */
    void switchTab(int index) {
        if (index == shownTab) {
            return;
        }
        FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
        for (int i = 0; i < tabs.length; i++) {
            if (i == index) {
                transaction.show(tabs[i]);
            } else {
                transaction.hide(tabs[i]);
            }
        }
        transaction.commitAllowingStateLoss();
        shownTab = index;
    }

    /** After a logout the message tab is left for the home tab. */
    void onLoginCheck() {
        if (!isLoggedIn() && currentTab == R.id.rb_message) {
            tabGroup.check(R.id.rb_home);
        }
    }

    /** Reloads the city's modules and every home page. */
    void refreshMainPage() {
        mainPageFragment.loadAppConfig();
    }

    void getOfflineCount() {
        pendingCount = QueueRecord.getMsgALLCount();
    }

    /** The city's activity, shown in a dialog that opens its page. */
    void showActivityDialog(CityInfo cityInfo) {
        if (isFinishing()) {
            return;
        }
        CustomDialog dialog = new CustomDialog(this, R.layout.dialog_city_activity);
        dialog.setCallback(new CityDialogCallback(this, cityInfo, dialog));
        dialog.show();
    }

    @Override
    protected void onResume() {
        super.onResume();
        handler.post(new MainRefreshTask(this));
    }

    /** Back asks before leaving the app. */
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            new AlertDialog.Builder(this)
                    .setMessage("确定要退出吗？")
                    .setPositiveButton("退出", new ExitDialogListener(this))
                    .setNegativeButton("取消", new DismissDialogListener(this))
                    .show();
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    protected void onDestroy() {
        handler.removeCallbacksAndMessages(null);
        if (mainReceiver != null) {
            unregisterReceiver(mainReceiver);
        }
        super.onDestroy();
    }
}
