package com.valmevan.app.bean.upload;

/**
 * One uploaded picture as the server answers it (common/imgupload, uploadpics, uploadpic): the
 * address it is served at and the file's name.
 */
public class BannerItem {
    private String url;
    private String name;

    public String getUrl() {
        return url;
    }
}
