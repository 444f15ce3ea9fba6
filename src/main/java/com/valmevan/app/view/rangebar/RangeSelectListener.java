package com.valmevan.app.view.rangebar;

/**
 * Interface for receiving the selected range.
 */
public interface RangeSelectListener {
    /**
     * minValue and maxValue are the lower and upper ends of the chosen range.
     */
    public void onRangeSelected(Number minValue, Number maxValue);
}
