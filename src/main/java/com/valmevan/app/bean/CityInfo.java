package com.valmevan.app.bean;

/**
 * A city's running activity, as the main screen reads it (the same item as MainPagerItem).
 */
public class CityInfo extends MainPagerItem {
}
