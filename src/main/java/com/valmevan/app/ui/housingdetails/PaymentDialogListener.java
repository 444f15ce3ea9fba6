/*
 * Fills the payment explanation dialog: once the window exists, xUtils injects the annotated view
 * and click handler, the house's payment explanation is shown, and the cancel image dismisses the
 * dialog.
 */
package com.valmevan.app.ui.housingdetails;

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

class PaymentDialogListener implements CustomDialog.DialogCreatedCallback {
    final HousingDetailTopFragment fragment;
    final CustomDialog dialog;

    @ViewInject(R.id.tv_dialog_neirong)
    TextView contentText;

    PaymentDialogListener(HousingDetailTopFragment fragment, CustomDialog dialog) {
        this.fragment = fragment;
        this.dialog = dialog;
    }

    @Override
    public void onDialogCreated(Window window, AlertDialog alertDialog) {
        // Must run before contentText is used; it binds the @ViewInject field and the @Event
        // method against the dialog's decor view.
        x.view().inject(this, window.getDecorView());
        // An empty or null explanation leaves the layout's own text in place.
        if (!AppUtils.isEmptyOrNull(fragment.houseDetail.getPaymentexplain()))
            contentText.setText(fragment.houseDetail.getPaymentexplain());
    }

    /**
     * Called by xUtils through reflection when img_quxiao is tapped, so it may stay private.
     */
    @Event({R.id.img_quxiao})
    private void onCancelClick(View v) {
        switch (v.getId()) {
            case R.id.img_quxiao:
                this.dialog.dismiss();
                break;

            default:
                break;
        }
    }
}
