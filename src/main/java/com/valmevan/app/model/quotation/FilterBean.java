package com.valmevan.app.model.quotation;

import java.io.Serializable;

/**
 * The three column positions picked in the market area selector, handed to the next market screen
 * (extra "filter") so that it shows the same selection.
 */
public class FilterBean implements Serializable {
    private int firstIndex;
    private int secondIndex;
    private int thirdIndex;

    public FilterBean(int firstIndex, int secondIndex, int thirdIndex) {
        this.firstIndex = firstIndex;
        this.secondIndex = secondIndex;
        this.thirdIndex = thirdIndex;
    }

    public int getFirstIndex() {
        return firstIndex;
    }

    public int getSecondIndex() {
        return secondIndex;
    }

    public int getThirdIndex() {
        return thirdIndex;
    }
}
