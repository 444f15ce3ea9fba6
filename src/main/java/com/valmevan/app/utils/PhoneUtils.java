package com.valmevan.app.utils;

import java.util.regex.Pattern;

/**
 * Checks on what the user types: phone numbers, passwords and nicknames.
 */
public class PhoneUtils {

    private static final Pattern MOBILE = Pattern.compile("^1\\d{10}$");
    private static final Pattern NICKNAME = Pattern.compile("^[A-Za-z0-9\\u4e00-\\u9fa5]{2,16}$");

    private PhoneUtils() {
    }

    /** An 11-digit mainland mobile number starting with 1. */
    public static boolean isValidPhone(String phone) {
        return phone != null && MOBILE.matcher(phone.trim()).matches();
    }

    /** 6 to 20 characters. */
    public static boolean isValidPassword(String password) {
        return password != null && password.length() >= 6 && password.length() <= 20;
    }

    /** 2 to 16 letters, digits or Chinese characters. */
    public static boolean isValidNickname(String nickname) {
        return nickname != null && NICKNAME.matcher(nickname).matches();
    }
}
