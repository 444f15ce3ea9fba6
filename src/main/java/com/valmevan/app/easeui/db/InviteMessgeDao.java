package com.valmevan.app.easeui.db;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;

/**
 * The invitation messages kept per sender (table new_friends_msgs in the chat database).
 */
public class InviteMessgeDao {
    static final String DB_NAME = "easeui.db";
    static final String TABLE_NAME = "new_friends_msgs";

    private final Context context;

    public InviteMessgeDao(Context context) {
        this.context = context;
    }

    /**
     * Deletes the invitation messages from the given sender.
     */
    public void deleteMessage(String from) {
        SQLiteDatabase db = context.openOrCreateDatabase(DB_NAME, Context.MODE_PRIVATE, null);
        try {
            db.execSQL("CREATE TABLE IF NOT EXISTS " + TABLE_NAME
                    + " (id INTEGER PRIMARY KEY AUTOINCREMENT, username TEXT, reason TEXT, status INTEGER, time INTEGER)");
            db.delete(TABLE_NAME, "username = ?", new String[]{from});
        } finally {
            db.close();
        }
    }
}
