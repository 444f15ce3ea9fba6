/*
 * Fills in the phone confirmation dialog once CustomDialog has created its window. It writes the
 * number into the title, shows the prompt view, sets 50dp side margins and no top margin, and
 * wires OK and cancel to listeners that take this callback to reach activity and phone.
 */
package com.valmevan.app.ui.agent;

import android.app.AlertDialog;
import android.view.View;
import android.view.Window;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.valmevan.app.R;
import com.valmevan.app.utils.AppUtils;
import com.valmevan.app.view.CustomDialog;

class AgentPhoneDialogCallback implements CustomDialog.DialogCreatedCallback {

    final AgentListActivity activity;
    final String phone;

    AgentPhoneDialogCallback(AgentListActivity activity, String phone) {
        this.activity = activity;
        this.phone = phone;
    }

    @Override
    public void onDialogCreated(Window window, AlertDialog dialog) {

        TextView prompt = (TextView) window.findViewById(R.id.dialog_prompt);
        TextView promptInfo = (TextView) window.findViewById(R.id.dialog_title);
        promptInfo.setText("确认拨打  " + phone + " ?");
        prompt.setVisibility(View.VISIBLE);
        // The cast requires the title's parent to be a LinearLayout; otherwise a
        // ClassCastException is thrown.
        LinearLayout.LayoutParams ps = (LinearLayout.LayoutParams) promptInfo.getLayoutParams();
        ps.leftMargin = AppUtils.dipToPx(activity.context, 50);
        ps.rightMargin = ps.leftMargin;
        ps.topMargin = 0;
        promptInfo.setLayoutParams(ps);

        TextView ok = (TextView) window.findViewById(R.id.dialog_ok);
        TextView cancel = (TextView) window.findViewById(R.id.dialog_cancel);
        ok.setOnClickListener(new PhoneDialConfirmListener(this));
        cancel.setOnClickListener(new PhoneDialCancelListener(this));
    }

}
