package com.valmevan.app.bean;

import java.io.Serializable;

/**
 * A running activity (event/v1/home): its picture, page and time span, the server's time when it
 * answered (seconds) and the cities where it runs.
 */
public class MainPagerItem implements Serializable {

    private String id;
    private String name;
    private String title;
    private String img_url;
    private String url;
    private long start_time;
    private long end_time;
    private long system_time;
    private String open_city;

    public String getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public String getTitle() {
        return title;
    }

    public String getImg_url() {
        return img_url;
    }

    public String getUrl() {
        return url;
    }

    public long getStart_time() {
        return start_time;
    }

    public long getEnd_time() {
        return end_time;
    }

    public long getSystem_time() {
        return system_time;
    }

    public String getOpen_city() {
        return open_city;
    }
}
