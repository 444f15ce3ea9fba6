/*
 * Describes one row of the xUtils table search_look_history, which stores a house id and the time
 * it was last viewed. The id is assigned by the database. The class is Serializable so rows can be
 * passed between components.
 */
package com.valmevan.app.ui.personalcenter;

import java.io.Serializable;

import org.xutils.db.annotation.Column;
import org.xutils.db.annotation.Table;

/**
 * 浏览记录
 */

@Table(name = "search_look_history")
public class LookHistory implements Serializable {
    
    /**
     * This is the primary key. autoGen means the database assigns it when the row is inserted, so
     * new rows can leave it at 0.
     */
    @Column(name = "id", isId = true, autoGen = true)
    private int id;
    
    //详情信息Id
    @Column(name = "houseid")
    private String houseid;
    
    //最近浏览时间
    @Column(name = "time")
    private long time;
    
    @Override
    public String toString() {
        // The label in the output says LookHistoryWord, not the class name.
        return "LookHistoryWord{" +
                "id=" + id +
                ", houseid='" + houseid + '\'' +
                ", time=" + time +
                '}';
    }

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public String getHouseid() {
        return houseid;
    }

    public void setHouseid(String houseid) {
        this.houseid = houseid;
    }

    public long getTime() {
        return time;
    }

    public void setTime(long time) {
        this.time = time;
    }
}
