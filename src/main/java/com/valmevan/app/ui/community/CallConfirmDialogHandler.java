/*
 * Configures the call confirmation dialog once CustomDialog has created it. It sets the title,
 * gives it wider side margins, and wires the OK and cancel buttons to listeners. Those listeners
 * reach back through this handler for the fragment's dialog and the phone number. The phone is
 * fixed at construction, so each number needs its own handler.
 */
package com.valmevan.app.ui.community;

import android.app.AlertDialog;
import android.view.Window;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.valmevan.app.R;
import com.valmevan.app.utils.AppUtils;
import com.valmevan.app.view.CustomDialog;

/**
 * Sets up the call confirmation dialog once it is created.
 */
class CallConfirmDialogHandler implements CustomDialog.DialogCreatedCallback {

    final CommDetailAgentFragment fragment;
    final String phone;

    CallConfirmDialogHandler(CommDetailAgentFragment fragment, String phone) {
        this.fragment = fragment;
        this.phone = phone;
    }

    @Override
    public void onDialogCreated(Window window, AlertDialog dialog) {
        TextView dialogTitle = (TextView) window.findViewById(R.id.dialog_title);
        dialogTitle.setText("确认拨打电话");
        // The cast needs the title's parent to be a LinearLayout; any other parent throws
        // ClassCastException.
        LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) dialogTitle.getLayoutParams();
        // 50 dp on each side is converted to pixels using the fragment's activity.
        params.leftMargin = params.rightMargin = AppUtils.dipToPx(fragment.getActivity(), 50);
        dialogTitle.setLayoutParams(params);
        TextView dialog_ok = (TextView) window.findViewById(R.id.dialog_ok);
        TextView dialog_cancel = (TextView) window.findViewById(R.id.dialog_cancel);
        dialog_ok.setOnClickListener(new CallConfirmClickListener(this));
        dialog_cancel.setOnClickListener(new CallCancelClickListener(this));
    }
}
