/*
 * Fills the message dialog's two text views once its window exists, and dismisses the dialog when
 * OK is pressed. MarketChartHelper.showMessageDialog builds it with the title as content and the
 * message as detail. It passes the same CustomDialog that this class later dismisses.
 */
package com.valmevan.app.ui.marketquotations;

import android.app.AlertDialog;
import android.view.View;
import android.view.Window;
import android.widget.TextView;

import com.valmevan.app.R;
import com.valmevan.app.utils.AppUtils;
import com.valmevan.app.view.CustomDialog;

import org.xutils.view.annotation.Event;
import org.xutils.view.annotation.ViewInject;
import org.xutils.x;

final class DialogInitializer implements CustomDialog.DialogCreatedCallback {
    final String content;
    final String detail;
    final CustomDialog dialog;

    @ViewInject(R.id.tv_dialog_neirong)
    TextView contentView;
    @ViewInject(R.id.tv_dialog_neirong_1)
    TextView detailView;

    DialogInitializer(String content, String detail, CustomDialog dialog) {
        this.content = content;
        this.detail = detail;
        this.dialog = dialog;
    }

    @Override
    public void onDialogCreated(Window window, AlertDialog dialog) {
        x.view().inject(this, window.getDecorView());
        // An empty or null string leaves whatever text the layout already shows.
        if (!AppUtils.isEmptyOrNull(content)) {
            contentView.setText(content);
        }
        if (!AppUtils.isEmptyOrNull(detail)) {
            detailView.setText(detail);
        }
    }

    @Event(value = {R.id.dialog_ok})
    private void onOkClicked(View view) {
        switch (view.getId()) {
            case R.id.dialog_ok:
                dialog.dismiss();
                break;
        }
    }
}
