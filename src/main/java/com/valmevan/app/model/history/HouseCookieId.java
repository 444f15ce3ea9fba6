/*
 * Shared contract for filling a house-id record regardless of table.
 */
package com.valmevan.app.model.history;

public interface HouseCookieId {
    void add(String id);
    String getHouseId();
    void setInsetTime(Long current_time);

}
