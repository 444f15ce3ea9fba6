package com.valmevan.app.bean;

import java.io.Serializable;

/**
 * Common base of the search history rows (second-hand, rent, community), so one list can show
 * them together by their history text.
 */
public abstract class BaseSearchBean implements Serializable {

    private String historyTxt;

    public abstract String getKeyword();

    public abstract void setKeyword(String keyword);

    public abstract long getTime();

    public abstract void setTime(long time);

    public String getHistoryTxt() {
        return historyTxt;
    }

    public void setHistoryTxt(String historyTxt) {
        this.historyTxt = historyTxt;
    }

    /** The map point of a history row (longitude x, latitude y); rows without one keep 0. */
    public double getX() {
        return 0;
    }

    public void setX(double x) {
    }

    public double getY() {
        return 0;
    }

    public void setY(double y) {
    }
}
