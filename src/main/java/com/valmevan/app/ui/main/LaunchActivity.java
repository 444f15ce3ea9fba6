package com.valmevan.app.ui.main;

import android.Manifest;
import android.app.AlertDialog;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Bundle;
import android.provider.Settings;
import android.support.v4.content.ContextCompat;

import com.valmevan.app.R;
import com.valmevan.app.db.CityDataLoader;
import com.valmevan.app.ui.BaseActivity;
import com.valmevan.app.ui.MainActivity;
import com.valmevan.app.utils.AppUtils;
import com.valmevan.app.utils.PrefsStore;
import com.valmevan.app.view.CustomDialog;

import org.xutils.view.annotation.ContentView;

/**
 * The launcher. Shows the welcome page, makes sure there is a network and the permissions the
 * app needs, loads the local city and filter data, then opens the main screen: on a first start
 * once the welcome image is tapped, later at once.
 */
@ContentView(R.layout.activity_launch)
public class LaunchActivity extends BaseActivity {

    static final String[] PERMISSIONS = {Manifest.permission.ACCESS_FINE_LOCATION,
            Manifest.permission.WRITE_EXTERNAL_STORAGE};
    private static final int REQUEST_PERMISSIONS = 100;

    private boolean checksPassed;
    private boolean initDone;
    private boolean navigateRequested;
    private boolean awaitingChoice;
    private boolean returningFromSettings;
    private CustomDialog netErrorDialog;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (savedInstanceState == null) {
            getSupportFragmentManager().beginTransaction()
                    .add(R.id.fl_launch_content, new WelcomeFragment())
                    .commit();
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Also runs on the way back from the Wi-Fi or the app settings page.
        if (!checksPassed && !awaitingChoice && (netErrorDialog == null || !netErrorDialog.isShowing())) {
            runChecks();
        }
    }

    private void runChecks() {
        if (!AppUtils.isNetworkConnected(this)) {
            netErrorDialog = new CustomDialog(this, R.layout.dialog_layout_clearcach);
            netErrorDialog.setCallback(new NetErrorDialogHolder(this, netErrorDialog));
            netErrorDialog.show();
            return;
        }
        if (!permissionsGranted()) {
            if (returningFromSettings) {
                // Still refused after the settings page.
                returningFromSettings = false;
                showPermissionRefusedDialog();
            } else {
                Intent intent = new Intent(this, PermissionManagerActivity.class);
                intent.putExtra(PermissionManagerActivity.EXTRA_PERMISSIONS, PERMISSIONS);
                startActivityForResult(intent, REQUEST_PERMISSIONS);
            }
            return;
        }
        returningFromSettings = false;
        checksPassed = true;
        loadLocalData();
    }

    private boolean permissionsGranted() {
        for (String permission : PERMISSIONS) {
            if (ContextCompat.checkSelfPermission(this, permission) != PackageManager.PERMISSION_GRANTED) {
                return false;
            }
        }
        return true;
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == REQUEST_PERMISSIONS && resultCode != RESULT_OK) {
            showPermissionRefusedDialog();
        }
    }

    private void showPermissionRefusedDialog() {
        awaitingChoice = true;
        new AlertDialog.Builder(this)
                .setTitle("权限申请")
                .setMessage("缺少定位或存储权限，应用无法正常启动")
                .setCancelable(false)
                .setPositiveButton("去设置", new RetryLaunchListener(this))
                .setNegativeButton("退出", new ExitAppListener(this))
                .show();
    }

    /**
     * Loads the city list and the filter options into the database; the home pages read the
     * "db" pref to know the city list is there.
     */
    private void loadLocalData() {
        CityDataLoader.start(false, (state, flag) -> {
            PrefsStore.USER.setBoolean("db", state == 1 && flag == 0);
            initDone = true;
            if (navigateRequested) {
                openMain();
            }
        });
        if (!PrefsStore.USER.getBoolean(PrefsStore.Keys.IS_FIRST_ENTER, true)) {
            waitForInitThenNavigate();
        }
    }

    /** Opens the main screen as soon as the local data is loaded. */
    public void waitForInitThenNavigate() {
        navigateRequested = true;
        if (initDone) {
            openMain();
        }
    }

    private void openMain() {
        if (isFinishing()) {
            return;
        }
        PrefsStore.USER.setBoolean(PrefsStore.Keys.IS_FIRST_ENTER, false);
        startActivity(new Intent(this, MainActivity.class));
        finish();
    }

    /** Leaves the start, before the process ends. */
    void onAppExit() {
        finish();
    }

    /** Opens this app's settings page; coming back checks the permissions again. */
    void openAppSettings() {
        awaitingChoice = false;
        returningFromSettings = true;
        startActivity(new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS,
                Uri.fromParts("package", getPackageName(), null)));
    }
}
