/*
 * Chat row for a big expression message, built on the text row. It looks up the expression by the
 * em_expression_id attribute through the helper's emojicon provider, loads its image into the row,
 * and then runs the text row's message handling.
 */
package com.valmevan.app.easeui.widget.chatrow;

import android.content.Context;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.valmevan.app.R;
import com.valmevan.app.easeui.controller.EaseUiHelper;
import com.valmevan.app.easeui.domain.ChatExtraItem;
import com.hyphenate.chat.EMMessage;

public class EaseChatRowBigExpression extends EaseChatRowText {

    private ImageView expressionView;

    public EaseChatRowBigExpression(Context context, EMMessage message, int position, BaseAdapter adapter) {
        super(context, message, position, adapter);
    }

    @Override
    protected void inflateLayout() {
        inflater.inflate(message.direct() == EMMessage.Direct.RECEIVE ?
                R.layout.ease_row_received_bigexpression : R.layout.ease_row_sent_bigexpression, this);
    }

    @Override
    protected void findContentViews() {
        percentageView = (TextView) findViewById(R.id.percentage);
        expressionView = (ImageView) findViewById(R.id.image);

    }

    @Override
    public void setupContent() {
        String emojiconId = message.getStringAttribute("em_expression_id", null);
        ChatExtraItem emojicon = null;
        // With no provider, or an id the provider does not return, emojicon stays null and the
        // image view keeps its current image.
        if (EaseUiHelper.getInstance().getEmojiconInfoProvider() != null) {
            emojicon = EaseUiHelper.getInstance().getEmojiconInfoProvider().getExpression(emojiconId);
        }

        if (emojicon != null) {
            // A local resource id takes priority over a url, and zero means there is no resource.
            // With neither, the default expression is set directly. Glide shows the same default
            // as a placeholder while it loads.
            if (emojicon.getIconResId() != 0) {

                com.bumptech.glide.Glide.with(activity).load(Integer.valueOf(emojicon.getIconResId())).placeholder(R.drawable.ease_default_expression).into(expressionView);
            } else if (emojicon.getIconUrl() != null) {
                com.bumptech.glide.Glide.with(activity).load(emojicon.getIconUrl()).placeholder(R.drawable.ease_default_expression).into(expressionView);
            } else {
                expressionView.setImageResource(R.drawable.ease_default_expression);
            }
        }
        // This runs whether or not an expression was found.
        handleTextMessage();
    }
}
