/*
 * Fills the verification dialog once its window exists: the fragment's governmentCode is shown as
 * text, governmentQr is loaded as an image, and the close button dismisses the CustomDialog.
 */
package com.valmevan.app.ui.housingdetails;

import android.app.AlertDialog;
import android.view.Window;
import android.widget.ImageView;
import android.widget.TextView;

import com.valmevan.app.R;
import com.valmevan.app.utils.image.ImagePreset;
import com.valmevan.app.view.CustomDialog;

class CodeDialogListener implements CustomDialog.DialogCreatedCallback {
    final HousingDetailTopFragment fragment;
    ImageView codeImage;
    TextView codeTypeText;
    ImageView closeButton;
    final CustomDialog dialog;

    CodeDialogListener(HousingDetailTopFragment fragment, CustomDialog dialog) {
        this.fragment = fragment;
        this.dialog = dialog;
    }

    @Override
    public void onDialogCreated(Window window, AlertDialog dialog) {

        // Views are looked up on the window, so this only works after the dialog's layout has been
        // set, which is why it runs in onDialogCreated.
        closeButton = window.findViewById(R.id.dialog_btn_close);
        codeTypeText = window.findViewById(R.id.dialog_tv_code_type);
        codeImage = window.findViewById(R.id.dialog_img_code);
        codeTypeText.setText("校验编码:" + fragment.governmentCode);


        ImagePreset.AGENT.displayImage(codeImage, fragment.governmentQr);

        // this.dialog is the CustomDialog field; the AlertDialog parameter of the same name is not
        // the one dismissed.
        closeButton.setOnClickListener(view -> this.dialog.dismiss());
    }
}
