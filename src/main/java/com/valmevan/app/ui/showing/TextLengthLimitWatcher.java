package com.valmevan.app.ui.showing;

import android.text.Editable;
import android.text.TextWatcher;
import android.widget.EditText;
import android.widget.TextView;

/**
 * EditText
 * 编辑限制输入文字个数
 */
public class TextLengthLimitWatcher implements TextWatcher {

    /**
     * Maximum number of characters for the remark, also shown in the counter.
     */
    private int maxLength = 50;
    private CharSequence previousText; // 输入之前的内容
    private EditText editText; // 编辑EditText
    private TextView countText; // 输入字数
    private int selectionStart; // 选中开始位置
    private int selectionEnd; // 选中结束位置

    private TextLengthLimitWatcher() {
    }

    public TextLengthLimitWatcher(EditText et, TextView countText) {
        this.editText = et;
        this.countText = countText;
    }

    /***
     * 输入之前的值
     */
    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
        previousText = s;
    }

    /***
     * 当前的值
     */
    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
        // The counter shows the current length against the limit, for example "12/50".
        countText.setText(s.length() + "/" + maxLength);
    }

    @Override
    public void afterTextChanged(Editable editable) {
        selectionStart = editText.getSelectionStart();
        selectionEnd = editText.getSelectionEnd();

        // Trims only when the text seen before the edit was already over maxLength. It deletes
        // the characters over the limit just before the selection end (or from the start when
        // there are not enough of them), then moves the cursor to the end.
        if (previousText.length() > maxLength) {
            int excess = editable.length() - maxLength;
            int deleteStart = Math.max(0, selectionEnd - excess);
            editable.delete(deleteStart, deleteStart + excess);
            editText.setText(editable);
            editText.setSelection(editable.length());
        }
    }
}
