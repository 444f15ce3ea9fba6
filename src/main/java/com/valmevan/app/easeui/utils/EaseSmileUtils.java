package com.valmevan.app.easeui.utils;

import android.content.Context;
import android.text.Spannable;
import android.text.style.ImageSpan;

import com.valmevan.app.R;

import java.util.LinkedHashMap;
import java.util.Map;

/**
 * The small emojis: each is typed as a short text such as "[微笑]" and shown as its picture.
 */
public class EaseSmileUtils {

    /** Emoji text -> picture. */
    public static final Map<String, Integer> EMOTICONS = new LinkedHashMap<>();

    static {
        EMOTICONS.put("[微笑]", R.drawable.ease_default_expression);
        EMOTICONS.put("[大笑]", R.drawable.ease_default_expression);
        EMOTICONS.put("[握手]", R.drawable.ease_default_expression);
        EMOTICONS.put("[赞]", R.drawable.ease_default_expression);
    }

    /**
     * The text with every emoji text in it shown as its picture.
     */
    public static Spannable getSmiledText(Context context, CharSequence text) {
        Spannable spannable = Spannable.Factory.getInstance().newSpannable(text == null ? "" : text);
        String plain = spannable.toString();
        for (Map.Entry<String, Integer> entry : EMOTICONS.entrySet()) {
            int start = plain.indexOf(entry.getKey());
            while (start >= 0) {
                int end = start + entry.getKey().length();
                spannable.setSpan(new ImageSpan(context, entry.getValue()), start, end, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                start = plain.indexOf(entry.getKey(), end);
            }
        }
        return spannable;
    }
}
