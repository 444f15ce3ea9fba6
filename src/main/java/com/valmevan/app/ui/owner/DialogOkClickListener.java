/*
 * Handles the OK button of the submit-success dialog. It closes the dialog, opens the list page
 * chosen by the fragment's pageIndex, then leaves the host activity with its exit transition.
 */
package com.valmevan.app.ui.owner;

import android.view.View;

import com.valmevan.app.ui.BaseActivity;

/**
 * 提交成功弹窗的点击事件
 */
class DialogOkClickListener implements View.OnClickListener {

    /**
     * This listener reaches both the dialog and the fragment through the DialogShowListener that
     * created it.
     */
    final DialogShowListener owner;

    DialogOkClickListener(DialogShowListener dialogShowListener) {
        this.owner = dialogShowListener;
    }

    @Override
    public void onClick(View view) {
        owner.dialog.dismiss();
        // pageIndex 0 opens SellingDSActivity and any other value opens LeaseDSActivity.
        owner.fragment.startPage(owner.fragment.pageIndex == 0 ? SellingDSActivity.class : LeaseDSActivity.class);
        ((BaseActivity) owner.fragment.getActivity()).exitWithTransition();
    }
}
