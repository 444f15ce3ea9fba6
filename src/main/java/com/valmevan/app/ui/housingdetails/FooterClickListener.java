/*
 * Footer button of the QR code dialog; a click only dismisses the dialog held by its
 * QrCodeDialogBinder owner.
 */
package com.valmevan.app.ui.housingdetails;

import android.view.View;

class FooterClickListener implements View.OnClickListener {
    final QrCodeDialogBinder owner;

    FooterClickListener(QrCodeDialogBinder owner) {
        this.owner = owner;
    }

    @Override
    public void onClick(View v) {
        owner.dialog.dismiss();
    }
}
