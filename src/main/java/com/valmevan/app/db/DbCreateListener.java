package com.valmevan.app.db;

import com.valmevan.app.search.SearchFilter;

import org.xutils.b_2;

class DbCreateListener implements b_2.b_3 {
    final DatabaseManager database;

    DbCreateListener(DatabaseManager database) {
        this.database = database;
    }

    @Override
    public void a(b_2 db) {
        // WAL is enabled before table creation. A creation failure is printed and the open
        // continues.
        db.b().enableWriteAheadLogging();
        try {
            database.createTableIfNotExist(db.e(SearchFilter.class));
        } catch (org.xutils.e.b_2 e) {
            e.printStackTrace();
        }
    }
}
