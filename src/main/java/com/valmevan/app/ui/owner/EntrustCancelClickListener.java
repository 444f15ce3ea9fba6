/*
 * Handles the cancel button of the entrust confirmation dialog by closing the dialog and then
 * leaving the selling activity with its exit transition.
 */
package com.valmevan.app.ui.owner;

import android.view.View;

/**
 * 取消转委托
 */
class EntrustCancelClickListener implements View.OnClickListener {

    final EntrustConfirmDialogListener dialogListener;

    EntrustCancelClickListener(EntrustConfirmDialogListener dialogListener) {
        this.dialogListener = dialogListener;
    }

    @Override
    public void onClick(View v) {
        dialogListener.activity.confirmDialog.dismiss();
        dialogListener.activity.exitWithTransition();
    }
}
