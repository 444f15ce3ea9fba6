/*
 * Inflates the input row from a layout and turns taps on its text field and on the emoji, more and
 * send buttons into calls on the PrimaryMenuListener held by the base class. Every button skips
 * its call while no listener is set. The voice button gets no listener here; the input menu that
 * owns this row sets it. A text watcher built with this menu follows every edit of the field.
 * insertText and deleteEmoji edit the field at the cursor.
 */
package com.valmevan.app.easeui.widget;

import android.content.Context;
import android.text.Editable;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;

import com.valmevan.app.R;
import com.valmevan.app.easeui.utils.EaseSmileUtils;

/**
 * Voice, the text field, emoji, "+" and send (send replaces voice while there is text).
 */
public class EaseChatPrimaryMenu extends EaseChatPrimaryMenuBase {
    final Button voiceButton;
    final EditText editText;
    final Button emojiButton;
    final Button moreButton;
    final Button sendButton;

    public EaseChatPrimaryMenu(Context context) {
        this(context, null);
    }

    public EaseChatPrimaryMenu(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(HORIZONTAL);
        // Inflates into this view, so the layout's views become children of this row and
        // findViewById below finds them.
        LayoutInflater.from(context).inflate(R.layout.ease_widget_chat_primary_menu, this);
        voiceButton = (Button) findViewById(R.id.btn_set_mode_voice);
        editText = (EditText) findViewById(R.id.et_sendmessage);
        emojiButton = (Button) findViewById(R.id.btn_emoticon);
        moreButton = (Button) findViewById(R.id.btn_more);
        sendButton = (Button) findViewById(R.id.btn_send);
        editText.addTextChangedListener(new PrimaryMenuTextWatcher(this));
        editText.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (menuListener != null) {
                    menuListener.onShowKeyboard();
                }
            }
        });
        emojiButton.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (menuListener != null) {
                    menuListener.onToggleEmoji();
                }
            }
        });
        moreButton.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (menuListener != null) {
                    menuListener.onToggleExtend();
                }
            }
        });
        sendButton.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (menuListener != null) {
                    String content = editText.getText().toString();
                    // The field is cleared before the listener runs, and an empty field is sent
                    // too, so sendText can receive an empty string.
                    editText.setText("");
                    menuListener.sendText(content);
                }
            }
        });
    }

    @Override
    public void insertText(CharSequence text) {
        // getSelectionStart is -1 when the field has no cursor, and the max with 0 then inserts at
        // the start.
        editText.getText().insert(Math.max(editText.getSelectionStart(), 0), text);
    }

    @Override
    public void deleteEmoji() {
        Editable text = editText.getText();
        int end = editText.getSelectionStart();
        // With no cursor (-1) or the cursor at 0, there is nothing to delete.
        if (end <= 0) {
            return;
        }
        int start = end - 1;
        String before = text.subSequence(0, end).toString();
        // Each emoticon key that ends at the cursor moves start back by its length. When several
        // keys match, the last one visited wins, and with no match one character is deleted. For
        // example, a 4-character key ending at cursor 10 gives start 6, and characters 6 to 9 are
        // removed.
        for (String emoji : EaseSmileUtils.EMOTICONS.keySet()) {
            if (before.endsWith(emoji)) {
                start = end - emoji.length();
            }
        }
        text.delete(start, end);
    }
}
