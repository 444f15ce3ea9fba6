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

import org.xutils.b.b.f;
import org.xutils.b_2;
import org.xutils.d.c.d_2;
import org.xutils.d.d.e;
import org.xutils.x;

/**
 * Enum singleton: the constructor runs once, on first use of INSTANCE, and every caller shares the
 * same manager.
 */
public enum DatabaseManager {

    INSTANCE;

    private b_2 manager;

    DatabaseManager() {
        // The builder is given the name "test.db", the number 5, and the create and upgrade
        // listeners.
        manager = x.a(new b_2.a_2()
                .a("test.db")
                .a(5)
                .a(new DbCreateListener(this))
                .a(new DbUpgradeListener(this)));
    }

    /**
     * b() is checked before the lock and again inside it, so a thread that waited does not rerun
     * the create statements. The lock is the table object's class, shared by every table of that
     * class.
     */
    protected void createTableIfNotExist(e<?> table) throws org.xutils.e.b_2 {
        if (!table.b()) {
            synchronized (table.getClass()) {
                if (!table.b()) {
                    execNonQuery(d_2.a(table));

                    // The extra statement from f() runs only when it is non-empty.
                    String sql = table.f();
                    if (!TextUtils.isEmpty(sql)) {
                        execNonQuery(sql);
                    }

                    table.a(true);
                    // The listener is called only after a(true), and only when one is set.
                    b_2.d_2 listener = this.getManager().a().g();
                    if (listener != null) {
                        listener.a(this.getManager(), table);
                    }
                }
            }
        }
    }

    /**
     * 执行非查询语句
     */
    public void execNonQuery(String sql) throws org.xutils.e.b_2 {
        // Any Throwable, including Errors, is rethrown as the xutils exception, so callers catch
        // one type.
        try {
            manager.b().execSQL(sql);
        } catch (Throwable e) {
            throw new org.xutils.e.b_2(e);
        }
    }

    public void execNonQuery(org.xutils.d.c.b_2 sqlInfo) throws org.xutils.e.b_2 {
        SQLiteStatement stat = null;
        try {
            stat = sqlInfo.a(manager.b());
            stat.execute();
        } catch (Throwable e) {
            throw new org.xutils.e.b_2(e);
        } finally {
            // A failure to release is only logged, so it never replaces the exception thrown from
            // the try block.
            if (stat != null) {
                try {
                    stat.releaseReference();
                } catch (Throwable e) {
                    f.b(e.getMessage(), e);
                }
            }
        }
    }


    public b_2 getManager() {
        return manager;
    }

    /**
     * 根据类来获取表中数据
     */

    public <T> org.xutils.d.d_2<T> selectSome(Class<T> cls) throws org.xutils.e.b_2 {
        return manager.d(cls);
    }

    public <T> boolean isTableExist(Class<T> cls) {
        boolean isExist = false;
        // Returns false both when the table is absent and when the check throws.
        try {
            isExist = manager.e(cls).b();
        } catch (org.xutils.e.b_2 e) {
            e.printStackTrace();
        }
        return isExist;
    }

    /**
     * 插入或更新记录
     */

    public void insertOrUpdate(Object t) {
        // Errors are printed, not thrown, so callers get no sign that the write failed.
        try {
            manager.b(t);
        } catch (org.xutils.e.b_2 e) {
            e.printStackTrace();
        }
    }

    /**
     * 条件查询
     */

    public <T> boolean selectIfExist(Class<T> cls, String columnNameA, String valueA, String columnNameB, String valueB) {
        boolean isExist = false;
        org.xutils.d.d_2<T> temp;
        try {
            // The second condition is added only when both its column name and its value are
            // non-empty.
            if (!TextUtils.isEmpty(columnNameB) && !TextUtils.isEmpty(valueB)) {
                temp = INSTANCE.getManager().d(cls)
                        .a(columnNameA, "=", valueA)
                        .b(columnNameB, "=", valueB);
            } else {
                temp = INSTANCE.getManager().d(cls)
                        .a(columnNameA, "=", valueA);
            }

            if (temp.f() != null) {
                isExist = true;
            }
        } catch (org.xutils.e.b_2 e) {
            e.printStackTrace();
        }
        return isExist;
    }

    public <T> void insertOrUpdate(Object t, Class<T> cls, String columnNameA, String valueA) {
        try {
            // Writes t only when f() on the columnNameA match returns null; otherwise nothing
            // changes.
            if (INSTANCE.getManager().d(cls)
                    .a(columnNameA, "=", valueA)
                    .f() == null) {
                manager.b(t);
            }
        } catch (org.xutils.e.b_2 e) {
            e.printStackTrace();
        }
    }

    /**
     * 删除指定记录
     */
    public <T> void delete(Class<T> cls, String columnName, String value) {
        org.xutils.d.c.e where = org.xutils.d.c.e.a(columnName, "=", value);
        try {
            manager.a(cls, where);
        } catch (org.xutils.e.b_2 e) {
            e.printStackTrace();
        }
    }

    /**
     * 删除指定记录
     */
    public <T> void delete(Class<T> cls, String columnName, String key, Object value) {
        // key takes the place where the other overload passes "=", so the caller picks the
        // operator.
        org.xutils.d.c.e where = org.xutils.d.c.e.a(columnName, key, value);
        try {
            manager.a(cls, where);
        } catch (org.xutils.e.b_2 e) {
            e.printStackTrace();
        }
    }

    /**
     * 删除指定类型所有记录
     */
    public <T> void delete(Class<T> cls, String name) {
        org.xutils.d.c.e where = org.xutils.d.c.e.a().a("");
        try {
            manager.a(cls, where);
        } catch (org.xutils.e.b_2 e) {
            e.printStackTrace();
        }
    }

    /**
     * 删除指定类型所有记录
     */
    public <T> void deleteAll(Class<T> cls) {
        try {
            manager.a(cls);
        } catch (org.xutils.e.b_2 e) {
            e.printStackTrace();
        }
    }

    /**
     * 关闭数据库
     */

    public void close() {
        try {
            manager.close();
        } catch (IOException e) {
            e.printStackTrace();
        }
    }


    public <MyCookies> void insert(String houseId, Class<MyCookies> cls) throws org.xutils.e.b_2 {
        List<HouseCookieId> beans = (ArrayList) INSTANCE.selectSome(cls).a("time", true).g();
        HouseCookieId temp = null;
        if (cls == EstatesCookiesId.class) {
            temp = new EstatesCookiesId();
        } else if (cls == RentHouseCookiesId.class) {
            temp = new RentHouseCookiesId();
        } else if (cls == HouseCareRecord.class) {
            temp = new HouseCareRecord();
        }
        long time = System.currentTimeMillis();
        // An unrecognised class returns here without writing, but only after the list has already
        // been read.
        if (temp == null) return;
        if (beans != null) {
            if (beans.size() < 29) {
                temp.add(houseId);
                temp.setInsetTime(time);
                INSTANCE.insertOrUpdate(temp);
            } else {
                String str = beans.get(4).getHouseId();
                INSTANCE.delete(temp.getClass(), "house_id", str);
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
