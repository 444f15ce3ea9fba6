/*
 * Holds one chart point: its list index, its month turnover and its average price truncated to
 * int.
 */
package com.valmevan.app.view.trend;

public class ChartPoint {
    public int index;
    public int turnover;
    public int avgPrice;

    public ChartPoint(int index, int turnover, int avgPrice) {
        this.index = index;
        this.turnover = turnover;
        this.avgPrice = avgPrice;
    }
}
