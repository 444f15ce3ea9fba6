/*
 * Wraps two SharedPreferences files, "db" and "user", as enum constants, so callers write
 * PrefsStore.USER.setString(...) and the like. Each constant opens its file in the constructor
 * through the xUtils application context, so the handle exists before any getter or setter runs.
 * Each setter writes a single key and commits at once. Getters return the supplied default when
 * the key is absent. Keys collects the key names stored in these files.
 */
package com.valmevan.app.utils;

import android.content.Context;
import android.content.SharedPreferences;

import org.xutils.x;

public enum PrefsStore {
    /**
     * Both constants call x.app() when the enum class first loads, so the xUtils application must
     * already be set up by then.
     */
    DB(x.app(), Keys.DB_NAME),
    USER(x.app(), "user");

    private SharedPreferences sharedPreferences;
    private Context context;
    private String shareName;

    public interface Keys {
        public final static String DB_NAME = "db";

        /**
         * The stored key text is "indentity". Changing this string would stop reading values
         * already saved under it.
         */
        public final static String IDENTITY = "indentity";
        public final static String UID = "uid";
        public final static String TOKEN = "token";//令牌
        public final static String CITY = "city";
        public final static String REAL_CITY_ID = "realCityId";

        public final static String IS_FIRST_ENTER = "isFirstEnter";
        public final static String IS_HAS_ACT = "isHasAct";


        public final static String EMPTY_KEY_1 = "";
        public final static String EMPTY_KEY_2 = "";
        public final static String IS_BAIDU_STATISTIC_CALL = "isBaiduStatisticCall";

        public final static String EMPTY_KEY_3 = "";
        public final static String EMPTY_KEY_4 = "";
        public final static String EMPTY_KEY_5 = "";

    }

    private PrefsStore(Context context, String shareName) {
        this.context = context;
        this.shareName = shareName;

        this.getSharedPreferences();
    }

    public SharedPreferences getSharedPreferences() {
        // Mode 0 is Context.MODE_PRIVATE. Calling this again just reassigns the cached field for
        // the same file.
        this.sharedPreferences = context.getSharedPreferences(this.shareName, 0);
        return sharedPreferences;
    }

    public void setString(String key, String value) {
        SharedPreferences.Editor editor = sharedPreferences.edit();
        editor.putString(key, value);
        // commit() writes synchronously and its boolean result is ignored. Every setter below
        // follows this same pattern.
        editor.commit();
    }

    public String getString(String key, String defValue) {
        return sharedPreferences.getString(key, defValue);
    }

    public void deleteString(String key) {
        SharedPreferences.Editor editor = sharedPreferences.edit();
        editor.remove(key);
        editor.commit();
    }

    /**
     * The Boolean is unboxed by putBoolean, so value must not be null.
     */
    public void setBoolean(String key, Boolean value) {
        SharedPreferences.Editor editor = sharedPreferences.edit();
        editor.putBoolean(key, value);
        editor.commit();
    }

    public Boolean getBoolean(String key, Boolean defValue) {
        return sharedPreferences.getBoolean(key, defValue);
    }

    public void setInt(String key, int value) {
        SharedPreferences.Editor editor = sharedPreferences.edit();
        editor.putInt(key, value);
        editor.commit();
    }

    public int getInt(String key, int defValue) {
        return sharedPreferences.getInt(key, defValue);
    }

    public void setFloat(String key, float value) {
        SharedPreferences.Editor editor = sharedPreferences.edit();
        editor.putFloat(key, value);
        editor.commit();
    }

    public float getFloat(String key, float defValue) {
        return sharedPreferences.getFloat(key, defValue);
    }

    public void setLong(String key, long value) {
        SharedPreferences.Editor editor = sharedPreferences.edit();
        editor.putLong(key, value);
        editor.commit();
    }

    public long getLong(String key, long defValue) {
        return sharedPreferences.getLong(key, defValue);
    }
}
