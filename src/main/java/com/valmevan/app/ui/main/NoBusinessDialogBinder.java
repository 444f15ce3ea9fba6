/*
 * Binds the no-business dialog once CustomDialog has created it. xUtils injects the close button
 * and title from the window's decor view, the title gets the no_business string, and the close
 * button dismisses the fragment's noOpenDialog. Both fields stay null until onDialogCreated runs.
 */
package com.valmevan.app.ui.main;

import android.app.AlertDialog;
import android.view.Window;
import android.widget.ImageView;
import android.widget.TextView;

import com.valmevan.app.R;
import com.valmevan.app.view.CustomDialog;

import org.xutils.view.annotation.ViewInject;
import org.xutils.x;

class NoBusinessDialogBinder implements CustomDialog.DialogCreatedCallback {

	final BaseMainPageFragment fragment;
	@ViewInject(value = R.id.iv_close)
	private ImageView closeButton;
	@ViewInject(value = R.id.tv_title)
	private TextView titleText;

	NoBusinessDialogBinder(BaseMainPageFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public void onDialogCreated(Window window, AlertDialog alertDialog) {
		x.view().inject(this, window.getDecorView());
		titleText.setText(fragment.getString(R.string.no_business));
		closeButton.setOnClickListener((v) -> fragment.noOpenDialog.dismiss());
	}
}
