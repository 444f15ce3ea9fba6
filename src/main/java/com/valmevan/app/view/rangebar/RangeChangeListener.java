/*
 * Declares the callback through which RangeBarLayout receives the selected minimum and maximum.
 */
package com.valmevan.app.view.rangebar;

public interface RangeChangeListener {
    public void onRangeChanged(Number minValue, Number maxValue);
}
