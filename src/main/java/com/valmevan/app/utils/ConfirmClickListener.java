/*
 * Click handler for the download-tip dialog's confirm button: it goes through the owning
 * DownloadTipDialogListener to its ShareHelper and dismisses that helper's dialog.
 */
package com.valmevan.app.utils;

import android.view.View;

class ConfirmClickListener implements View.OnClickListener {

    final DownloadTipDialogListener owner;

    ConfirmClickListener(DownloadTipDialogListener downloadTipDialogListener) {
        this.owner = downloadTipDialogListener;
    }

    @Override
    public void onClick(View v) {
        owner.owner.dialog.dismiss();
    }
}
