/*
 * Groups two lists of the same shape under upper-case field names, which anything filling fields
 * by name must match exactly; both getters return the stored lists, null when absent.
 */
package com.valmevan.app.bean;

import java.io.Serializable;
import java.util.List;

/**
 * The city's house tags (common/label): for sale and for rent, each a name and its code.
 */
public class LabelResponse implements Serializable {

    private List<RentLabel> WEB_RENT_LABEL;
    private List<SaleLabel> WEB_SALE_LABEL;

    public List<RentLabel> getWEB_RENT_LABEL() {
        return WEB_RENT_LABEL;
    }

    public List<SaleLabel> getWEB_SALE_LABEL() {
        return WEB_SALE_LABEL;
    }

    /**
     * RentLabel and SaleLabel have identical fields yet are distinct types, so a list of one
     * cannot be assigned to the other; code is an int and reads 0 when never set.
     */
    public static class RentLabel implements Serializable {
        private String name;
        private int code;

        public String getName() {
            return name;
        }

        public int getCode() {
            return code;
        }
    }

    public static class SaleLabel implements Serializable {
        private String name;
        private int code;

        public String getName() {
            return name;
        }

        public int getCode() {
            return code;
        }
    }
}
