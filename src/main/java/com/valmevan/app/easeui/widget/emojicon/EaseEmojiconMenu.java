/*
 * Builds a horizontal strip of 40dp icons, one per item, and ends it with a delete button. Taps go
 * to the listener held by the base class: an icon reports its item through onExpressionSelected,
 * and the button calls onEmojiDelete.
 */
package com.valmevan.app.easeui.widget.emojicon;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;

import com.valmevan.app.easeui.domain.ChatExtraItem;

import java.util.List;

/**
 * The emoji panel: a row of emojis and big expressions, then a delete button.
 */
public class EaseEmojiconMenu extends EaseEmojiconMenuBase {

    public EaseEmojiconMenu(Context context) {
        this(context, null);
    }

    public EaseEmojiconMenu(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(HORIZONTAL);
    }

    public void init(List<ChatExtraItem> items) {
        // Clears earlier children, so calling init again replaces the strip instead of adding to
        // it.
        removeAllViews();
        // 40dp in pixels, truncated by the cast: density 2.0 gives 80, density 1.5 gives 60.
        int size = (int) (40 * getResources().getDisplayMetrics().density);
        for (final ChatExtraItem item : items) {
            ImageView view = new ImageView(getContext());
            view.setImageResource(item.getIconResId());
            view.setContentDescription(item.getName());
            view.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The listener is read at tap time, so it may be set after init; while it is
                    // null, taps do nothing.
                    if (listener != null) {
                        listener.onExpressionSelected(item);
                    }
                }
            });
            addView(view, new LayoutParams(size, size));
        }
        Button delete = new Button(getContext());
        delete.setText("删除");
        delete.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (listener != null) {
                    listener.onEmojiDelete();
                }
            }
        });
        addView(delete);
    }
}
