// Replacement for the chat SDK (com.hyphenate), which can't be had here: a small in-memory chat service.
package com.hyphenate;

/**
 * Error codes the replacement hands to EMCallBack.onError and HyphenateException.
 */
public class EMError {
    public static final int GENERAL_ERROR = 1;
    public static final int INVALID_USER_NAME = 2;
    public static final int INVALID_PASSWORD = 3;
    public static final int USER_AUTHENTICATION_FAILED = 4;
    public static final int USER_NOT_LOGIN = 5;
    public static final int FILE_NOT_FOUND = 6;
    /** A login while a user is logged in; the app's login callbacks treat 200 as harmless. */
    public static final int USER_ALREADY_LOGIN = 200;
}
