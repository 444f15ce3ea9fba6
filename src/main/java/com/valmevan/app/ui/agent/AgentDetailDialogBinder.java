/*
 * Wires the two buttons of the agent contact dialog once CustomDialog reports the dialog built:
 * the phone button dials the broker and the chat button opens messaging, both through listeners
 * that reach back into AgentDetailActivity.
 */
package com.valmevan.app.ui.agent;

import android.app.AlertDialog;
import android.view.Window;
import android.widget.Button;

import com.valmevan.app.R;
import com.valmevan.app.view.CustomDialog;

class AgentDetailDialogBinder implements CustomDialog.DialogCreatedCallback {
    final AgentDetailActivity activity;

    AgentDetailDialogBinder(AgentDetailActivity agentDetailActivity) {
        this.activity = agentDetailActivity;
    }

    @Override
    public void onDialogCreated(Window contentLayout, AlertDialog dialog) {
        ((Button) contentLayout.findViewById(R.id.btn_agent_phone)).setOnClickListener(new DetailPhoneClickListener(this));
        ((Button) contentLayout.findViewById(R.id.btn_agent_im)).setOnClickListener(new DetailImClickListener(this));
    }
}
