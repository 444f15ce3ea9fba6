/*
 * Close-button handler for the city activity dialog. It dismisses the CustomDialog held by the
 * CityDialogCallback it was created with.
 */
package com.valmevan.app.ui;

import android.view.View;

/** 关闭弹窗 */
class DialogCloseListener implements View.OnClickListener {

    final CityDialogCallback holder;

    DialogCloseListener(CityDialogCallback holder) {
        this.holder = holder;
    }

    @Override
    public void onClick(View view) {
        holder.dialog.dismiss();
    }
}
