package com.valmevan.app.bean;

/**
 * A row of the city list: a title (code -1), the located city (1, or -10 while unknown) or a
 * city with its id as code and its city code.
 */
public class CityItem {

    private String cityName;
    private int code;
    private String cityCode;

    public String getCityName() {
        return cityName;
    }

    public void setCityName(String cityName) {
        this.cityName = cityName;
    }

    public int getCode() {
        return code;
    }

    public void setCode(int code) {
        this.code = code;
    }

    public String getCityCode() {
        return cityCode;
    }

    public void setCityCode(String cityCode) {
        this.cityCode = cityCode;
    }
}
