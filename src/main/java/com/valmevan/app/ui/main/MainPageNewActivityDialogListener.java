/*
 * Populates the new main page's activity dialog after its window is created. It shows the banner
 * image and attaches banner and close click listeners, which reach the fragment, banner and dialog
 * through this object's fields.
 */
package com.valmevan.app.ui.main;

import android.app.AlertDialog;
import android.view.Window;
import android.widget.ImageView;

import com.valmevan.app.R;
import com.valmevan.app.bean.MainPagerItem;
import com.valmevan.app.utils.image.ImagePreset;
import com.valmevan.app.view.CustomDialog;

class MainPageNewActivityDialogListener implements CustomDialog.DialogCreatedCallback {
    final MainPageFragmentNew fragment;
    final MainPagerItem banner;
    final CustomDialog dialog;

    MainPageNewActivityDialogListener(MainPageFragmentNew mainPageFragmentNew, MainPagerItem mainPagerItem, CustomDialog customDialog) {
        fragment = mainPageFragmentNew;
        banner = mainPagerItem;
        dialog = customDialog;
    }

    @Override
    public void onDialogCreated(Window window, AlertDialog alertDialog) {
        // The views are found in the window handed to this callback, so they belong to the dialog
        // layout.
        ImageView imageView = (ImageView) window.findViewById(R.id.iv_activity);
        ImagePreset.WEBACTIVITY.displayImage(imageView, banner.getImg_url());
        imageView.setOnClickListener(new MainPageNewBannerClickListener(this));
        window.findViewById(R.id.iv_close_activity).setOnClickListener(new MainPageNewCloseClickListener(this));
    }
}
