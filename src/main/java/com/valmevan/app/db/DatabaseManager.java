/*
 * Wraps one xUtils DbManager for the app's local database as an enum singleton: the constructor
 * opens it with the create and upgrade listeners, and the helpers below run on the stored manager.
 * The open listener calls back into createTableIfNotExist while opening is still in progress, so
 * that method works on the table's own manager instead. Most helpers print a DbException and
 * return a default value. createTableIfNotExist, both execNonQuery overloads, selectSome and
 * insert pass the exception on to the caller. insert keeps a capped history of ids per record
 * class, trimming the oldest entry once the cap is reached.
 */
package com.valmevan.app.db;

import android.database.sqlite.SQLiteStatement;
import android.text.TextUtils;
import android.util.Log;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import com.valmevan.app.model.history.EstatesCookiesId;
import com.valmevan.app.model.history.HouseCareRecord;
import com.valmevan.app.model.history.HouseCookieId;
import com.valmevan.app.model.history.RentHouseCookiesId;

import org.xutils.common.util.LogUtil;
import org.xutils.DbManager;
import org.xutils.db.sqlite.SqlInfoBuilder;
import org.xutils.db.table.TableEntity;
import org.xutils.x;

public enum DatabaseManager {

    /**
     * The single instance; its constructor runs on first use of INSTANCE, which opens the
     * database.
     */
    INSTANCE;

    private DbManager manager;

    DatabaseManager() {
        try {
            // Opens test.db at version 5. A higher stored version makes xUtils call
            // DbUpgradeListener.onUpgrade, which changes nothing, so a schema change needs code
            // there.
            manager = x.getDb(new DbManager.DaoConfig()
                    .setDbName("test.db")
                    .setDbVersion(5)
                    .setDbOpenListener(new DbCreateListener(this))
                    .setDbUpgradeListener(new DbUpgradeListener(this)));
        } catch (org.xutils.ex.DbException e) {
            // xUtils 3.8.5 declares DbException here; an enum constructor cannot throw it.
            throw new RuntimeException(e);
        }
    }

    /**
     * tableIsExists() is checked before the lock and again inside it, so a thread that waited does not rerun
     * the create statements. The lock is the table object's class, shared by every table of that
     * class. The statements run on the table's own manager: the open listener calls this while
     * x.getDb is still building it, before it is kept in manager.
     */
    protected void createTableIfNotExist(TableEntity<?> table) throws org.xutils.ex.DbException {
        DbManager db = table.getDb();
        if (!table.tableIsExists()) {
            synchronized (table.getClass()) {
                if (!table.tableIsExists()) {
                    db.execNonQuery(SqlInfoBuilder.buildCreateTableSqlInfo(table));

                    // The extra statement from getOnCreated() runs only when it is non-empty.
                    String sql = table.getOnCreated();
                    if (!TextUtils.isEmpty(sql)) {
                        db.execNonQuery(sql);
                    }

                    table.tableIsExists(true);
                    // The listener is called only after tableIsExists(true), and only when one is set.
                    DbManager.TableCreateListener listener = db.getDaoConfig().getTableCreateListener();
                    if (listener != null) {
                        listener.onTableCreated(db, table);
                    }
                }
            }
        }
    }

    /**
     * 执行非查询语句
     */
    public void execNonQuery(String sql) throws org.xutils.ex.DbException {
        try {
            // Runs raw SQL on the stored manager's database; any Throwable, runtime errors
            // included, is rethrown wrapped in DbException.
            manager.getDatabase().execSQL(sql);
        } catch (Throwable e) {
            throw new org.xutils.ex.DbException(e);
        }
    }

    public void execNonQuery(org.xutils.db.sqlite.SqlInfo sqlInfo) throws org.xutils.ex.DbException {
        // stat starts null so the finally block can tell whether buildStatement got as far as
        // creating a statement.
        SQLiteStatement stat = null;
        try {
            stat = sqlInfo.buildStatement(manager.getDatabase());
            stat.execute();
        } catch (Throwable e) {
            throw new org.xutils.ex.DbException(e);
        } finally {
            if (stat != null) {
                try {
                    // The statement is released on success and on failure. A release error is only
                    // logged, so it cannot replace the DbException already being thrown.
                    stat.releaseReference();
                } catch (Throwable e) {
                    LogUtil.e(e.getMessage(), e);
                }
            }
        }
    }


    public DbManager getManager() {
        return manager;
    }

    /**
     * 根据类来获取表中数据
     */

    public <T> org.xutils.db.Selector<T> selectSome(Class<T> cls) throws org.xutils.ex.DbException {
        // Returns an unexecuted selector; the caller adds conditions and runs it, and any
        // DbException surfaces there.
        return manager.selector(cls);
    }

    public <T> boolean isTableExist(Class<T> cls) {
        boolean isExist = false;
        try {
            // Returns false both when the table is missing and when getTable fails, so callers
            // cannot tell the two cases apart.
            isExist = manager.getTable(cls).tableIsExists();
        } catch (org.xutils.ex.DbException e) {
            e.printStackTrace();
        }
        return isExist;
    }

    /**
     * 插入或更新记录
     */

    public void insertOrUpdate(Object t) {
        try {
            // Any DbException is printed and swallowed, so callers get no sign that a save failed.
            manager.saveOrUpdate(t);
        } catch (org.xutils.ex.DbException e) {
            e.printStackTrace();
        }
    }

    /**
     * 条件查询
     */

    public <T> boolean selectIfExist(Class<T> cls, String columnNameA, String valueA, String columnNameB, String valueB) {
        boolean isExist = false;
        org.xutils.db.Selector<T> temp;
        try {
            // The second condition is added only when both columnNameB and valueB are non-empty.
            // For example, ("house_id", "12", null, null) matches on house_id = '12' alone.
            if (!TextUtils.isEmpty(columnNameB) && !TextUtils.isEmpty(valueB)) {
                temp = INSTANCE.getManager().selector(cls)
                        .where(columnNameA, "=", valueA)
                        .and(columnNameB, "=", valueB);
            } else {
                temp = INSTANCE.getManager().selector(cls)
                        .where(columnNameA, "=", valueA);
            }

            // Only the first match is fetched, so duplicate rows cost no more than one. A query
            // error leaves the result false.
            if (temp.findFirst() != null) {
                isExist = true;
            }
        } catch (org.xutils.ex.DbException e) {
            e.printStackTrace();
        }
        return isExist;
    }

    public <T> void insertOrUpdate(Object t, Class<T> cls, String columnNameA, String valueA) {
        try {
            // Writes t only when findFirst() on the columnNameA match returns null; otherwise nothing
            // changes.
            if (INSTANCE.getManager().selector(cls)
                    .where(columnNameA, "=", valueA)
                    .findFirst() == null) {
                manager.saveOrUpdate(t);
            }
        } catch (org.xutils.ex.DbException e) {
            e.printStackTrace();
        }
    }

    /**
     * 删除指定记录
     */
    public <T> void delete(Class<T> cls, String columnName, String value) {
        org.xutils.db.sqlite.WhereBuilder where = org.xutils.db.sqlite.WhereBuilder.b(columnName, "=", value);
        try {
            manager.delete(cls, where);
        } catch (org.xutils.ex.DbException e) {
            e.printStackTrace();
        }
    }

    /**
     * 删除指定记录
     */
    public <T> void delete(Class<T> cls, String columnName, String key, Object value) {
        // key fills the operator slot of WhereBuilder.b. For example, ("time", "<", 1000L) deletes
        // rows whose time is below 1000.
        org.xutils.db.sqlite.WhereBuilder where = org.xutils.db.sqlite.WhereBuilder.b(columnName, key, value);
        try {
            manager.delete(cls, where);
        } catch (org.xutils.ex.DbException e) {
            e.printStackTrace();
        }
    }

    /**
     * 删除指定类型所有记录
     */
    public <T> void delete(Class<T> cls, String name) {
        org.xutils.db.sqlite.WhereBuilder where = org.xutils.db.sqlite.WhereBuilder.b();
        try {
            manager.delete(cls, where);
        } catch (org.xutils.ex.DbException e) {
            e.printStackTrace();
        }
    }

    /**
     * 删除指定类型所有记录
     */
    public <T> void deleteAll(Class<T> cls) {
        try {
            // Deletes every row of cls with no condition; an error is printed and the rows stay.
            manager.delete(cls);
        } catch (org.xutils.ex.DbException e) {
            e.printStackTrace();
        }
    }

    /**
     * 关闭数据库
     */

    public void close() {
        try {
            // An IOException on close is printed only; later calls go to the same manager field.
            manager.close();
        } catch (IOException e) {
            e.printStackTrace();
        }
    }


    /**
     * Adds houseId with the current time as a new row of cls. Only EstatesCookiesId,
     * RentHouseCookiesId and HouseCareRecord are handled; for any other class the existing rows
     * are still read, but the method then returns without writing.
     */
    public <MyCookies> void insert(String houseId, Class<MyCookies> cls) throws org.xutils.ex.DbException {
        // orderBy("time", true) sorts descending in xUtils, so the last element is the oldest
        // entry.
        List<HouseCookieId> beans = (ArrayList) INSTANCE.selectSome(cls).orderBy("time", true).findAll();
        HouseCookieId temp = null;
        if (cls == EstatesCookiesId.class) {
            temp = new EstatesCookiesId();
        } else if (cls == RentHouseCookiesId.class) {
            temp = new RentHouseCookiesId();
        } else if (cls == HouseCareRecord.class) {
            temp = new HouseCareRecord();
        }
        long time = System.currentTimeMillis();
        if (temp == null) return;
        // When findAll returns null, the record is written with no trimming.
        if (beans != null) {
            if (beans.size() < 29) {
                temp.add(houseId);
                temp.setInsetTime(time);
                INSTANCE.insertOrUpdate(temp);
            } else {
                // At 29 or more rows, every row with the oldest entry's house_id is deleted first.
                // For example, 29 rows with distinct ids drop to 28, then the insert brings them
                // back to 29.
                String lastHouseId = beans.get(beans.size() - 1).getHouseId();
                manager.delete(temp.getClass(), org.xutils.db.sqlite.WhereBuilder.b("house_id", "=", lastHouseId));
                temp.add(houseId);
                temp.setInsetTime(time);
                INSTANCE.insertOrUpdate(temp);
            }
        } else {
            Log.d("浏览", "浏览 1");
            temp.add(houseId);
            temp.setInsetTime(time);
            INSTANCE.insertOrUpdate(temp);
        }
    }
}
