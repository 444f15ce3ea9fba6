package com.valmevan.app.easeui.widget.emojicon;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.LinearLayout;

import com.valmevan.app.easeui.domain.ChatExtraItem;

/**
 * An emoji panel: it tells its listener which emoji was picked, or that delete was pressed.
 */
public abstract class EaseEmojiconMenuBase extends LinearLayout {

    public interface EmojiconMenuListener {
        void onExpressionSelected(ChatExtraItem expression);

        void onEmojiDelete();
    }

    protected EmojiconMenuListener listener;

    public EaseEmojiconMenuBase(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setEmojiconMenuListener(EmojiconMenuListener listener) {
        this.listener = listener;
    }
}
