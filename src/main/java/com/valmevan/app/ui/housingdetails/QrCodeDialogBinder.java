/*
 * Fills a CustomDialog with the activity's governmentCode as text and governmentQr as an image,
 * and wires the close button once the dialog's window exists. The three view fields stay null
 * until onDialogCreated runs, so nothing may use them earlier.
 */
package com.valmevan.app.ui.housingdetails;

import android.app.AlertDialog;
import android.view.Window;
import android.widget.ImageView;
import android.widget.TextView;

import com.valmevan.app.R;
import com.valmevan.app.utils.image.ImagePreset;
import com.valmevan.app.view.CustomDialog;

class QrCodeDialogBinder implements CustomDialog.DialogCreatedCallback {
  final CustomDialog dialog;
  ImageView closeButton;
  TextView codeTypeText;
  ImageView codeImage;
  final HouseDetail2Activity activity;

  QrCodeDialogBinder(HouseDetail2Activity activity, CustomDialog dialog) {
    this.activity = activity;
    this.dialog = dialog;
  }

  @Override
  public void onDialogCreated(Window window, AlertDialog dlg) {
    // Initialize the views in the dialog
    closeButton = (ImageView) window.findViewById(R.id.dialog_btn_close);
    codeTypeText = (TextView) window.findViewById(R.id.dialog_tv_code_type);
    codeImage = (ImageView) window.findViewById(R.id.dialog_img_code);
    // A null governmentCode shows as the text "null" through string concatenation.
    codeTypeText.setText("校验编码:" + activity.governmentCode);
    // Both values are read from the activity at creation time, so they must be set before the
    // dialog is shown.
    ImagePreset.QRCODE.displayImage(codeImage, activity.governmentQr);
    closeButton.setOnClickListener(new FooterClickListener(this));
  }
}
