/*
 * Shows the app's own version name: onCreate sets the toolbar title, then reads the version from
 * the package manager into versionText, and tapping the header's left text closes the screen.
 */
package com.valmevan.app.ui.personalcenter;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.os.Bundle;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.TextView;

import com.valmevan.app.R;
import com.valmevan.app.ui.BaseActivity;

import org.xutils.view.annotation.ContentView;
import org.xutils.view.annotation.Event;
import org.xutils.view.annotation.ViewInject;

/**
 * 关于我们
 */
@ContentView(R.layout.activity_aboutwe)
public class AboutWeActivity extends BaseActivity {

    @ViewInject(R.id.header)
    Toolbar toolbar;
    @ViewInject(R.id.tv_header_left)
    TextView headerLeftText;
    @ViewInject(R.id.tv_header_middle)
    TextView headerMiddleText;
    @ViewInject(R.id.aw_tv_version)
    TextView versionText;//版本号

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setupToolbarWithActions(toolbar, "关于我们");
        // The application context carries the same package name, so the lookup still finds this
        // app's own PackageInfo.
        showVersion(getApplicationContext());
    }

    @Event({R.id.tv_header_left})
    private void onBackClick(View view) {
        finish();
    }

    /**
     * 显示当前版本号
     */
    public void showVersion(Context context) {
        // A null or empty versionName and any exception from the lookup all show the same
        // unknown-version text and return early, so the final setText runs only with a real name;
        // for example "1.2" is shown after the version prefix.
        String version = "";
        try {
            PackageInfo pi = context.getPackageManager().getPackageInfo(context.getPackageName(), 0);
            version = pi.versionName;
            if (version == null || version.length() <= 0) {
                versionText.setText("当前版本号未知");
                return;
            }
        } catch (Exception e) {
            versionText.setText("当前版本号未知");
            return;
        }
        versionText.setText("当前版本号" + version);
    }

}
