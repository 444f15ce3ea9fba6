/*
 * Base fragment for main pages that gates features on bits of the global Constants.CURRENT_FLAGS
 * mask. Access checks first refuse every module while the 0x400 bit is set, showing a wait toast.
 * They then test the requested module bit and show a lazily created not-open dialog when it is
 * clear. The same mask is used to null out home data sections whose modules are absent. WebView
 * pages are opened with a bundle of title, url, flag and module name, and onRefresh and
 * onVisibilityChanged are empty hooks for subclasses.
 */
package com.valmevan.app.ui.main;

import android.os.Bundle;
import android.view.Gravity;

import com.valmevan.app.R;
import com.valmevan.app.bean.HomeData;
import com.valmevan.app.ui.BaseFragment;
import com.valmevan.app.ui.personalcenter.WebViewActivity;
import com.valmevan.app.utils.AppUtils;
import com.valmevan.app.utils.Constants;
import com.valmevan.app.view.CustomDialog;

/**
 * 主页面Fragment基类
 * 提供模块访问检查、WebView跳转、数据刷新能力
 */
public class BaseMainPageFragment extends BaseFragment {
    protected HomeData homeData;
    CustomDialog noOpenDialog;

    /**
     * 启动WebView页面，不传标题
     * @param flag WebView模块标识
     * @param url 链接地址
     * @param moduleName 模块名称
     */
    protected void openWebView(int flag, String url, String moduleName) {
        this.openWebViewWithTitle(flag, url, moduleName, "");
    }

    /**
     * 启动WebView页面，可传标题
     * @param flag WebView模块标识
     * @param url 链接地址
     * @param moduleName 模块名称
     * @param title 页面标题
     */
    protected void openWebViewWithTitle(int flag, String url, String moduleName, String title) {
        Bundle bundle;
        (bundle = new Bundle()).putString("title", title);
        bundle.putString("url", url);
        bundle.putInt("flag", flag);
        bundle.putString("moduleName", moduleName);
        this.startPageForResultWithBundle(WebViewActivity.class, -1, bundle);
    }

    /**
     * 显示未开通服务提示对话框
     * @param moduleName 模块名称
     */
    protected void showNotOpenDialog(String moduleName) {
        // The dialog is created once and reused, but its callback binder is set again on every
        // show.
        if (this.noOpenDialog == null) {
            this.noOpenDialog = new CustomDialog(this.getActivity(), R.layout.dialog_no_open);
        }

        this.noOpenDialog.setCallback(new NoBusinessDialogBinder(this));
        this.noOpenDialog.showWithGravity(Gravity.CENTER);
    }

    /**
     * 清理未开通模块相关的数据，防止误显示
     */
    protected void clearUnpurchasedModules() {
        if (this.homeData != null) {

            // Each section is cleared only when its own bit is absent. For example, with
            // CURRENT_FLAGS = 80 (64|16), bits 64 and 16 pass, so only homeprice and commuitytest
            // are set to null.
            if (!this.hasModule(256))
                this.homeData.setHomeprice(null);

            if (this.homeData.getIndexlist() != null) {

                if (!this.hasModule(64))
                    this.homeData.getIndexlist().setSilkbag(null);

                if (!this.hasModule(16))
                    this.homeData.getIndexlist().setHouseknowledge(null);

                if (!this.hasModule(32))
                    this.homeData.getIndexlist().setCommuitytest(null);

            }
        }
    }

    /**
     * 检查模块是否可访问
     * 城市数据获取中时提示等待，模块未开通时显示提示对话框
     * @param moduleFlag 模块标识
     * @param moduleName 模块名称
     * @return true表示可以访问
     */
    protected boolean checkModuleAccess(int moduleFlag, String moduleName) {
        boolean accessible = false;
        // The 0x400 check comes first, so while that bit is set even modules whose bits are
        // present are refused.
        if ((Constants.CURRENT_FLAGS & '\u0400') != 0) {
            AppUtils.showToast("城市数据获取中，请稍后再试");
        } else if ((Constants.CURRENT_FLAGS & moduleFlag) == 0) {
            this.showNotOpenDialog(moduleName);
        } else {
            accessible = true;
        }

        return accessible;
    }

    /**
     * 带弹窗开关的模块访问检查
     * @param moduleFlag 模块标识
     * @param moduleName 模块名称
     * @param showDialog 是否显示未开通提示弹窗
     * @return true表示可以访问
     */
    protected boolean checkModuleAccessWithDialog(int moduleFlag, String moduleName, boolean showDialog) {
        // Uses the same check order as checkModuleAccess, but when showDialog is false a missing
        // module fails without any dialog.
        boolean accessible = false;
        if ((Constants.CURRENT_FLAGS & '\u0400') != 0) {
            AppUtils.showToast("城市数据获取中，请稍后再试");
        } else if ((Constants.CURRENT_FLAGS & moduleFlag) == 0) {
            if (showDialog) {
                this.showNotOpenDialog(moduleName);
            }
        } else {
            accessible = true;
        }
        return accessible;
    }

    /**
     * 判断用户是否拥有指定模块权限
     * @param moduleFlag 模块标识
     * @return true表示已拥有该模块
     */
    protected boolean hasModule(int moduleFlag) {
        // A flag made of several bits passes if any one of them is set.
        return (Constants.CURRENT_FLAGS & moduleFlag) != 0;
    }

    public void onRefresh() {
    }

    public void onVisibilityChanged(boolean visible) {
    }
}
