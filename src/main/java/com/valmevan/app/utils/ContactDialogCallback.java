/*
 * Fills the contact-broker dialog once its window exists: it binds the header click, hides
 * tv_flag, sets the header title and attaches the broker list. It asks the helper to build the
 * adapter and layout manager, then hands both to the RecyclerView.
 */
package com.valmevan.app.utils;

import android.app.Activity;
import android.app.AlertDialog;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.Window;
import android.widget.TextView;

import com.valmevan.app.R;
import com.valmevan.app.view.CustomDialog;

import org.xutils.view.annotation.Event;
import org.xutils.x;

class ContactDialogCallback implements CustomDialog.DialogCreatedCallback {
    final ContactBrokerHelper owner;
    final Activity activity;

    ContactDialogCallback(ContactBrokerHelper owner, Activity activity) {
        this.owner = owner; this.activity = activity;
    }

    @Override public void onDialogCreated(Window window, AlertDialog alertDialog) {
        // Binds onHeaderClick, through its @Event annotation, to tv_header_left under the dialog's
        // decor view.
        x.view().inject(this, window.getDecorView());
        window.findViewById(R.id.tv_flag).setVisibility(View.GONE);
        // Must run before setLayoutManager and setAdapter below, because they read the helper
        // fields this call fills in.
        owner.initBrokerList(activity);
        RecyclerView rec_contact_broker = (RecyclerView)window.findViewById(R.id.rec_contact_broker);
        TextView tv_header_middle = (TextView)window.findViewById(R.id.tv_header_middle);
        tv_header_middle.setText("联系经纪人");
        rec_contact_broker.setVisibility(View.VISIBLE);

        rec_contact_broker.setLayoutManager(owner.layoutManager);
        rec_contact_broker.setAdapter(owner.brokerAdapter);
    }

    @Event(R.id.tv_header_left)
    private void onHeaderClick(View view) {
        switch (view.getId()) {
            case R.id.tv_header_left:
                owner.dialog.dismiss();
                // Clearing the shared field makes the next showCallConfirmDialog build a new
                // dialog instead of reusing this one.
                owner.dialog = null;
                AppUtils.showToast("返回");
                break;
            default:
                break;
        }
    }
}
