package com.valmevan.app.view;

import android.text.Editable;
import android.text.TextWatcher;

/**
 * Forwards only afterTextChanged to the CustomEditText. The before and during callbacks do
 * nothing.
 */
class EditTextWatcher implements TextWatcher {
    final CustomEditText editText;

    EditTextWatcher(CustomEditText editText) {
        this.editText = editText;
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {

    }
    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {

    }
    @Override
    public void afterTextChanged(Editable editable) {
        editText.onTextEdited();
    }
}
