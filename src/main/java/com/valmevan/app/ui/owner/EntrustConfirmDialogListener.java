/*
 * Wires the two buttons of the entrust confirmation dialog once the dialog has been created. It
 * holds the selling activity and the house id, and both button listeners read them back through
 * this object, so the confirm listener can pass the id on and either listener can dismiss the
 * activity's dialog.
 */
package com.valmevan.app.ui.owner;

import android.app.AlertDialog;
import android.view.Window;
import android.widget.TextView;

import com.valmevan.app.R;
import com.valmevan.app.view.CustomDialog;

/**
 * 转委托确认窗口事件
 */
class EntrustConfirmDialogListener implements CustomDialog.DialogCreatedCallback {

    final OwnerSellingActivity activity;

    final String houseId;

    EntrustConfirmDialogListener(OwnerSellingActivity activity, String houseId) {
        this.activity = activity;
        this.houseId = houseId;
    }

    @Override
    public void onDialogCreated(Window dialogWindow, AlertDialog dialog) {
        TextView okText = (TextView) dialogWindow.findViewById(R.id.dialog_ok);
        TextView cancelText = (TextView) dialogWindow.findViewById(R.id.dialog_cancel);

        okText.setOnClickListener(new EntrustConfirmClickListener(this));
        cancelText.setOnClickListener(new EntrustCancelClickListener(this));
    }
}
