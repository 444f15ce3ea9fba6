/*
 * Holds six string flags, one per kind of list, each of which counts as having data when it equals
 * LISTSHOW; isListShow reports whether any of them does. Every getter turns a null flag into an
 * empty string and stores it, so callers never get null and the comparisons in isListShow cannot
 * throw.
 */
package com.valmevan.app.agent;

import java.io.Serializable;

/**
 * 各列表是否有数据的标记
 */
public class HaveDataFlags implements Serializable {

    /**
     * Declared explicitly, so compatible field changes do not alter the ID used when instances are
     * deserialized.
     */
    private static final long serialVersionUID = 1316464768461833976L;

    public static final String LISTSHOW = "1";

    private String exHaveData;

    private String rentHaveData;

    private String exdealHaveData;

    private String evaluateHaveData;

    private String rentdealHaveData;

    private String dkHaveData;

    public String getDkHaveData() {
        // The replacement is written back into the field, so this read changes state: afterwards
        // the field holds "" rather than null.
        if (dkHaveData == null)
            dkHaveData = "";
        return dkHaveData;
    }

    public boolean isListShow() {
        // Goes through the getters, so null flags compare as "" and count as no data. Evaluation
        // stops at the first flag equal to "1": with only rentHaveData set to "1" the result is
        // true, and with every flag null it is false.
        return getExHaveData().equals(LISTSHOW) || 
                getRentHaveData().equals(LISTSHOW) || 
                getExdealHaveData().equals(LISTSHOW) || 
                getRentdealHaveData().equals(LISTSHOW) || 
                getDkHaveData().equals(LISTSHOW) || 
                getEvaluateHaveData().equals(LISTSHOW) ? true : false;
    }

    public void setDkHaveData(String dkHaveData) {
        this.dkHaveData = dkHaveData;
    }

    public String getEvaluateHaveData() {
        if (evaluateHaveData == null)
            evaluateHaveData = "";
        return evaluateHaveData;
    }

    public void setEvaluateHaveData(String evaluateHaveData) {
        this.evaluateHaveData = evaluateHaveData;
    }

    public String getExHaveData() {
        if(exHaveData == null)exHaveData = "";
        return exHaveData;
    }

    public void setExHaveData(String exHaveData) {
        this.exHaveData = exHaveData;
    }

    public String getExdealHaveData() {
        if(exdealHaveData == null)exdealHaveData = "";
        return exdealHaveData;
    }

    public void setExdealHaveData(String exdealHaveData) {
        this.exdealHaveData = exdealHaveData;
    }

    public String getRentHaveData() {
        if(rentHaveData == null)rentHaveData = "";
        return rentHaveData;
    }

    public void setRentHaveData(String rentHaveData) {
        this.rentHaveData = rentHaveData;
    }

    public String getRentdealHaveData() {
        if(rentdealHaveData == null)rentdealHaveData = "";
        return rentdealHaveData;
    }

    public void setRentdealHaveData(String rentdealHaveData) {
        this.rentdealHaveData = rentdealHaveData;
    }

}
