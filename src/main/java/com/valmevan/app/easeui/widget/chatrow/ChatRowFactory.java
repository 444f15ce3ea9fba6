/*
 * Maps a message to one of four row kinds and, together with its direction, to one of eight
 * adapter view types. createChatRow builds the row class for that kind. Both use kindOf, so a
 * message's view type and its row class always agree.
 */
package com.valmevan.app.easeui.widget.chatrow;

import android.content.Context;
import android.widget.BaseAdapter;

import com.valmevan.app.easeui.EaseConstants;
import com.hyphenate.chat.EMMessage;

/**
 * Picks the row for a message: a big expression, a house card, a file or text (also pictures and
 * recordings), each received or sent.
 */
public class ChatRowFactory {
    private static final int KIND_TEXT = 0;
    private static final int KIND_EXPRESSION = 1;
    private static final int KIND_HOUSE = 2;
    private static final int KIND_FILE = 3;

    public int getViewTypeCount() {
        // Four kinds times two directions.
        return 8;
    }

    public int getItemViewType(EMMessage message) {
        // Kind times two, plus one for sent. A sent house card is 2*2+1 = 5 and a received text is
        // 0; the largest, a sent file, is 7, below the count of 8.
        return kindOf(message) * 2 + (message.direct() == EMMessage.Direct.SEND ? 1 : 0);
    }

    public EaseChatRow createChatRow(Context context, EMMessage message, int position, BaseAdapter adapter) {
        switch (kindOf(message)) {
            case KIND_EXPRESSION:
                return new EaseChatRowBigExpression(context, message, position, adapter);
            case KIND_HOUSE:
                return new EaseChatRowHouse(context, message, position, adapter);
            case KIND_FILE:
                return new EaseChatRowFile(context, message, position, adapter);
            default:
                return new EaseChatRowText(context, message, position, adapter);
        }
    }

    private static int kindOf(EMMessage message) {
        if (message.getType() == EMMessage.Type.FILE) {
            return KIND_FILE;
        }
        // Any message that is neither file nor text, such as an image or voice message, gets the
        // text row.
        if (message.getType() != EMMessage.Type.TXT) {
            return KIND_TEXT;
        }
        // The expression flag is tested before the house type, so a text carrying both is shown as
        // a big expression.
        if (message.getBooleanAttribute(EaseConstants.IS_BIG_EXPRESSION, false)) {
            return KIND_EXPRESSION;
        }
        if (message.getIntAttribute(EaseConstants.TXT_MESSAGE_TYPE, 0) == EaseConstants.MESSAGE_TYPE_HOUSE) {
            return KIND_HOUSE;
        }
        return KIND_TEXT;
    }
}
