package com.valmevan.app.db;

import org.xutils.b_2;

/**
 * Passed to the builder in DatabaseManager; its callback body is empty.
 */
class DbUpgradeListener implements b_2.c_2 {
    final DatabaseManager database;

    DbUpgradeListener(DatabaseManager database) {
        this.database = database;
    }

    @Override
    public void a(b_2 db, int oldVersion, int newVersion) {
    }
}
