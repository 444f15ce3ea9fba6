package com.valmevan.app.easeui.utils;

import android.content.Context;
import android.os.Environment;

import com.valmevan.app.easeui.EaseConstants;
import com.hyphenate.chat.EMConversation;
import com.hyphenate.chat.EMMessage;
import com.hyphenate.chat.EMTextMessageBody;

/**
 * Helpers for chat messages and conversations.
 */
public class EaseCommonUtils {

    public static boolean isSdcardExist() {
        return Environment.MEDIA_MOUNTED.equals(Environment.getExternalStorageState());
    }

    /**
     * The conversation type of a chat type code (EaseConstants.CHATTYPE_*).
     */
    public static EMConversation.EMConversationType getConversationType(int chatType) {
        if (chatType == EaseConstants.CHATTYPE_SINGLE) {
            return EMConversation.EMConversationType.Chat;
        } else if (chatType == EaseConstants.CHATTYPE_GROUP) {
            return EMConversation.EMConversationType.GroupChat;
        }
        return EMConversation.EMConversationType.ChatRoom;
    }

    /**
     * A big-expression message: its text is the expression's name in brackets, and its id travels
     * in the attributes.
     */
    public static EMMessage createExpressionMessage(String toChatUsername, String expressioName, String identityCode) {
        EMMessage message = EMMessage.createTxtSendMessage("[" + expressioName + "]", toChatUsername);
        if (identityCode != null) {
            message.setAttribute(EaseConstants.EXPRESSION_ID, identityCode);
        }
        message.setAttribute(EaseConstants.IS_BIG_EXPRESSION, true);
        return message;
    }

    /**
     * A one-line summary of a message, for tips and the conversation list.
     */
    public static String getMessageDigest(EMMessage message, Context context) {
        switch (message.getType()) {
            case IMAGE:
                return "[图片]";
            case VOICE:
                return "[语音]";
            case FILE:
                return "[文件]";
            default:
                if (message.getIntAttribute(EaseConstants.TXT_MESSAGE_TYPE, 0) == EaseConstants.MESSAGE_TYPE_HOUSE) {
                    return "[房源]";
                }
                EMTextMessageBody body = message.getBody() instanceof EMTextMessageBody
                        ? (EMTextMessageBody) message.getBody() : null;
                return body == null ? "" : body.getMessage();
        }
    }
}
