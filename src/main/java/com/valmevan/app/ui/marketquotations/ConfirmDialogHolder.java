/*
 * Fills a CustomDialog's layout once the dialog has been created. Fields are injected from the
 * window's decor view, and each of the two text views is set only when its string is not empty.
 * The OK button dismisses the dialog passed to the constructor.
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

final class ConfirmDialogHolder implements CustomDialog.DialogCreatedCallback {

    final String title;
    /**
     * Holds the constructor's subContent, which is shown in subContentText; the title goes into
     * contentText.
     */
    final String content;
    final CustomDialog dialog;
    @ViewInject(value = R.id.tv_dialog_neirong)
    TextView contentText;
    @ViewInject(value = R.id.tv_dialog_neirong_1)
    TextView subContentText;

    ConfirmDialogHolder(String title, String subContent, CustomDialog dialog) {
        this.title = title;
        this.content = subContent;
        this.dialog = dialog;
    }

    @Override
    public void onDialogCreated(Window window, AlertDialog dialog) {
        // Injection has to run before the setText calls, because contentText and subContentText
        // stay null until it does.
        x.view().inject(this, window.getDecorView());
        // A null or empty string leaves the text the layout already has.
        if (!AppUtils.isEmptyOrNull(title))
            contentText.setText(title);
        if (!AppUtils.isEmptyOrNull(content))
            subContentText.setText(content);

    }

    @Event(value = {R.id.dialog_ok})
    private void onOkClick(View view) {
        switch (view.getId()) {
            case R.id.dialog_ok:
                dialog.dismiss();
                break;
            default:
                break;
        }
    }
}
