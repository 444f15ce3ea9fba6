/*
 * Receives the database version change callback. onUpgrade is empty, so existing tables and data
 * carry over unchanged.
 */
package com.valmevan.app.db;

import org.xutils.DbManager;

class DbUpgradeListener implements DbManager.DbUpgradeListener {
    final DatabaseManager database;

    DbUpgradeListener(DatabaseManager database) {
        this.database = database;
    }

    @Override
    public void onUpgrade(DbManager db, int oldVersion, int newVersion) {
    }
}
