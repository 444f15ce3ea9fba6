package com.valmevan.app.easeui.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.widget.LinearLayout;

/**
 * The input row under the chat: it tells its listener what the user does there.
 */
public abstract class EaseChatPrimaryMenuBase extends LinearLayout {

    public interface PrimaryMenuListener {
        void sendText(String content);

        void onToggleEmoji();

        void onToggleExtend();

        void onHideKeyboard();

        void onShowKeyboard();

        /** A touch on the hold-to-talk button. */
        boolean onMenuTouch(View v, MotionEvent event);
    }

    protected PrimaryMenuListener menuListener;

    public EaseChatPrimaryMenuBase(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setChatPrimaryMenuListener(PrimaryMenuListener listener) {
        this.menuListener = listener;
    }

    /** Adds text (an emoji) at the cursor. */
    public abstract void insertText(CharSequence text);

    /** Deletes the emoji or character before the cursor. */
    public abstract void deleteEmoji();
}
