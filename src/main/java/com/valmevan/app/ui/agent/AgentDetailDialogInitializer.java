/*
 * Does the same wiring for AgentDetail2Activity: after the dialog window exists, the phone and
 * chat buttons get PhoneClickListener and ImClickListener, which read broker fields from the
 * activity held here.
 */
package com.valmevan.app.ui.agent;

import android.app.AlertDialog;
import android.view.Window;
import android.widget.Button;

import com.valmevan.app.R;
import com.valmevan.app.view.CustomDialog;

class AgentDetailDialogInitializer implements CustomDialog.DialogCreatedCallback {
    final AgentDetail2Activity activity;

    AgentDetailDialogInitializer(AgentDetail2Activity agentDetail2Activity) {
        this.activity = agentDetail2Activity;
    }

    @Override
    public void onDialogCreated(Window contentLayout, AlertDialog dialog) {
        ((Button) contentLayout.findViewById(R.id.btn_agent_phone)).setOnClickListener(new PhoneClickListener(this));
        ((Button) contentLayout.findViewById(R.id.btn_agent_im)).setOnClickListener(new ImClickListener(this));
    }
}
