/*
 * Runs when the database opens: turns on write-ahead logging, then creates the SearchFilter table
 * if it is missing, printing any DbException rather than failing the open.
 */
package com.valmevan.app.db;

import com.valmevan.app.search.SearchFilter;

import org.xutils.DbManager;

class DbCreateListener implements DbManager.DbOpenListener {
    final DatabaseManager database;

    DbCreateListener(DatabaseManager database) {
        this.database = database;
    }

    @Override
    public void onDbOpened(DbManager db) {
        db.getDatabase().enableWriteAheadLogging();
        try {
            database.createTableIfNotExist(db.getTable(SearchFilter.class));
        } catch (org.xutils.ex.DbException e) {
            e.printStackTrace();
        }
    }
}
