/*
 * Lets the user pick an identity document type for ContractInputFragment from a dialog of buttons.
 * onDialogCreated must run first, because it injects the @ViewInject buttons and binds the @Event
 * click handler against the dialog window's decor view. A click copies the chosen button's text
 * and tag into the fragment's tvIdDescribe, sets its colour and dismisses idCardDialog. Cancel
 * resets the field to the prompt text, an empty key and the contract colour.
 */
package com.valmevan.app.ui.personalcenter;

import android.app.AlertDialog;
import android.view.View;
import android.view.Window;
import android.widget.Button;

import com.valmevan.app.R;
import com.valmevan.app.utils.ResourceUtils;
import com.valmevan.app.view.CustomDialog;

import org.xutils.view.annotation.Event;
import org.xutils.view.annotation.ViewInject;
import org.xutils.x;

class ContractCardTypeDialog implements CustomDialog.DialogCreatedCallback {
	final ContractInputFragment fragment;
	@ViewInject(R.id.mBtnDialogID)
	Button idButton;
	@ViewInject(R.id.mBtnDialogPassport)
	Button passportButton;
	@ViewInject(R.id.mBtnDialogHKandMACPass)
	Button hkMacPassButton;
	@ViewInject(R.id.mBtnDialogSoldierCard)
	Button soldierCardButton;
	@ViewInject(R.id.mBtnDialogOther)
	Button otherButton;
	@ViewInject(R.id.mBtnDialogCancel)
	Button cancelButton;

	ContractCardTypeDialog(ContractInputFragment fragment) {
		this.fragment = fragment;
	}

	@Event({ R.id.mBtnDialogID, R.id.mBtnDialogPassport, R.id.mBtnDialogHKandMACPass, R.id.mBtnDialogSoldierCard,
			R.id.mBtnDialogOther, R.id.mBtnDialogCancel })
	private void onDialogButtonClick(View v) {
		String key = "";
		String text = "";
		// Default colour for every document choice; only the cancel branch replaces it.
		int resId = fragment.getActivity().getResources().getColor(R.color.normal_black);
		switch (v.getId()) {
		case R.id.mBtnDialogID:
			text = idButton.getText().toString();
			// String.valueOf turns a missing tag into the text null rather than throwing, so each
			// button's tag, or that text, becomes the key stored on tvIdDescribe.
			key = String.valueOf(idButton.getTag());
			break;
		case R.id.mBtnDialogPassport:
			text = passportButton.getText().toString();
			key = String.valueOf(passportButton.getTag());
			break;
		case R.id.mBtnDialogHKandMACPass:
			text = hkMacPassButton.getText().toString();
			key = String.valueOf(hkMacPassButton.getTag());
			break;
		case R.id.mBtnDialogSoldierCard:
			text = soldierCardButton.getText().toString();
			key = String.valueOf(soldierCardButton.getTag());
			break;
		case R.id.mBtnDialogOther:
			text = otherButton.getText().toString();
			key = String.valueOf(otherButton.getTag());
			break;
		case R.id.mBtnDialogCancel:
			resId = ResourceUtils.getColor(fragment.getActivity(), R.color.contract_color);
			text = "选择证件类型";
			key = "";
			break;
		}
		fragment.tvIdDescribe.setText(text);
		fragment.tvIdDescribe.setTag(key);
		fragment.tvIdDescribe.setTextColor(resId);
		fragment.idCardDialog.dismiss();
	}

	@Override
	public void onDialogCreated(Window window, AlertDialog alertDialog) {
		x.view().inject(this, window.getDecorView());
	}
}
