/*
 * Summarises the showings of a listing: the latest showing time, counts for the current month, the
 * current week and overall, and the list of broker visit entries behind them. It is a Serializable
 * holder filled through setters. The int counters read 0 until set, while the time and list stay
 * null.
 */
package com.valmevan.app.broker;

import java.io.Serializable;
import java.util.List;

/**
 * 真房源带看记录信息
 */
public class ExchangeHouseLookRecord implements Serializable {
    /**
     * Fixed serialization id, so previously serialized records remain readable as long as the
     * fields stay compatible.
     */
    private static final long serialVersionUID = 663636846901216290L;

    private String takelookTime; // 最新带看时间
    private int takelookMonthCount; // 本月带看次数
    private int takelookWeekCount; // 本周带看总次数
    private int sumCount; // 带看总次数
    /**
     * Each entry is a LookHouseBroker. The list is stored and returned by reference.
     */
    private List<LookHouseBroker> recordInfoList; // 带看记录列表

    public int getTakelookWeekCount() {
        return takelookWeekCount;
    }

    public void setTakelookWeekCount(int takelookWeekCount) {
        this.takelookWeekCount = takelookWeekCount;
    }

    public String getTakelookTime() {
        return takelookTime;
    }

    public void setTakelookTime(String takelookTime) {
        this.takelookTime = takelookTime;
    }

    public int getTakelookMonthCount() {
        return takelookMonthCount;
    }

    public void setTakelookMonthCount(int takelookMonthCount) {
        this.takelookMonthCount = takelookMonthCount;
    }

    public int getSumCount() {
        return sumCount;
    }

    public void setSumCount(int sumCount) {
        this.sumCount = sumCount;
    }

    public List<LookHouseBroker> getRecordInfoList() {
        return recordInfoList;
    }

    public void setRecordInfoList(List<LookHouseBroker> recordInfoList) {
        this.recordInfoList = recordInfoList;
    }

    /**
     * Builds the text from every field. The list is rendered through its own toString, which calls
     * each LookHouseBroker's toString; a null list or time prints as "null".
     */
    @Override
    public String toString() {
        return "ExchangeHouseLookRecord{" +
                "takelookTime='" + takelookTime + '\'' +
                ", takelookMonthCount=" + takelookMonthCount +
                ", takelookWeekCount=" + takelookWeekCount +
                ", sumCount=" + sumCount +
                ", recordInfoList=" + recordInfoList +
                '}';
    }
}
