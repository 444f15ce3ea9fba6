/*
 * Binds MineFragment's online-service content dialog, where the user picks a topic. After
 * creation, xUtils injects the views and attaches the click handler. Each of the three topic rows
 * sends a type code and its title to the fragment, and the close button dismisses the content
 * dialog.
 */
package com.valmevan.app.ui.main;

import android.app.AlertDialog;
import android.view.View;
import android.view.Window;
import android.widget.ImageButton;
import android.widget.TextView;

import com.valmevan.app.R;
import com.valmevan.app.view.CustomDialog;

import org.xutils.view.annotation.Event;
import org.xutils.view.annotation.ViewInject;
import org.xutils.x;

class FeedbackDialogHolder implements CustomDialog.DialogCreatedCallback {
    final MineFragment fragment;
    @ViewInject(R.id.dialog_btn_clos)
    ImageButton btnClose;
    @ViewInject(R.id.dialog_txt_leaseofhouses)
    TextView txtLeaseOfHouses;
    @ViewInject(R.id.dialog_txt_housesale)
    TextView txtHouseSale;
    @ViewInject(R.id.dialog_txt_suggestion)
    TextView txtSuggestion;

    FeedbackDialogHolder(MineFragment fragment) {
        this.fragment = fragment;
    }

    @Event({R.id.dialog_btn_clos, R.id.dialog_txt_suggestion, R.id.dialog_txt_leaseofhouses, R.id.dialog_txt_housesale})
    private void onItemClick(View view) {
        // Suggestion sends "1", lease sends "2" and sale sends "3". Each code goes with its own
        // title, so the fragment receives both.
        switch (view.getId()) {
            case R.id.dialog_txt_suggestion:
                fragment.submitOnlineService("1", "投诉建议");
                return;
            case R.id.dialog_txt_leaseofhouses:
                fragment.submitOnlineService("2", "房屋租赁");
                return;
            case R.id.dialog_txt_housesale:
                fragment.submitOnlineService("3", "房屋买卖");
                return;
            case R.id.dialog_btn_clos:
                fragment.onlineServiceContentDialog.dismiss();
                return;
            default:
                return;
        }
    }

    @Override
    public void onDialogCreated(Window window, AlertDialog dialog) {
        // Without this injection the view fields stay null and the @Event handler is never
        // attached.
        x.view().inject(this, window.getDecorView());
    }
}
