/*
 * Fills the clear-cache dialog layout, which is reused here as a notice that WeChat is missing.
 * The divider and the cancel button are hidden, so confirm is the only button left. Confirm is
 * wired to a DialogConfirmClickListener built around this handler.
 */
package com.valmevan.app.ui.login;

import android.app.AlertDialog;
import android.view.View;
import android.view.Window;
import android.widget.TextView;

import com.valmevan.app.R;
import com.valmevan.app.view.CustomDialog;

/**
 * 未安装微信提示弹窗回调处理器
 * 设置引导下载提示文字和确认按钮
 */
class WechatMissingDialogHandler implements CustomDialog.DialogCreatedCallback {
    final LoginActivity activity;

    WechatMissingDialogHandler(LoginActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onDialogCreated(Window window, AlertDialog dialog) {
        // The layout's phone-number text view is reused to hold the tip.
        TextView tipText = (TextView) window.findViewById(R.id.dialog_onehelp_textview_phonenum);
        tipText.setText("您还没有下载微信\n请前往应用商店下载");
        window.findViewById(R.id.dialog_line).setVisibility(View.GONE);
        window.findViewById(R.id.dialog_clearcach_button_confirm).setOnClickListener(new DialogConfirmClickListener(this));
        window.findViewById(R.id.dialog_clearcach_button_canle).setVisibility(View.GONE);
    }
}
