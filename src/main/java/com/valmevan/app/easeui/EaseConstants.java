/*
 * Shared string keys and integer codes, kept in one place so senders and readers of extras or
 * message attributes use identical values.
 */
package com.valmevan.app.easeui;

public class EaseConstants {
    public static final String IS_VOICE_CALL = "is_voice_call";
    public static final String IS_VIDEO_CALL = "is_video_call";
    public static final String IS_BIG_EXPRESSION = "em_is_big_expression";
    public static final String EXPRESSION_ID = "em_expression_id";
    public static final String AT_LIST = "em_at_list";
    public static final String AT_ALL = "ALL";
    /**
     * Chat types are the codes 1 to 3, and anything that stores or compares a chat type relies on
     * these exact numbers, so they must stay distinct.
     */
    public static final int CHATTYPE_SINGLE = 1;
    public static final int CHATTYPE_GROUP = 2;
    public static final int CHATTYPE_CHATROOM = 3;
    public static final String IS_AGENT = "isagent";
    public static final boolean DEFAULT_ENABLED = true;
    public static final String CHAT_TYPE_KEY = "chatType";
    public static final String USER_ID_KEY = "userId";
    public static final String USER_NAME_KEY = "userName";
    public static final String USER_PHONE_KEY = "userPhone";
    public static final String FROM_HOUSE_DETAIL = "from_house_detail";
    public static final String HOUSE_INFO = "HOUSE_INFO";
    public static final String TXT_MESSAGE_TYPE = "txt_message_type";
    /**
     * Message types run from 1 to 5, with the info keys declared between them; a single int
     * selects the type, so each code must stay unique.
     */
    public static final int MESSAGE_TYPE_TEXT = 1;
    public static final int MESSAGE_TYPE_2 = 2;
    public static final int MESSAGE_TYPE_HOUSE = 3;
    public static final String PERSON_INFO = "persion_info";
    public static final String BROKER_INFO = "broker_info";
    public static final int MESSAGE_TYPE_4 = 4;
    public static final int MESSAGE_TYPE_5 = 5;
    public static final String CUSTOM_MESSAGE = "COUSTOME_MESSAGE";
}
