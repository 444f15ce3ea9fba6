/*
 * Implementers receive each search result as a string, together with an int type and a content
 * string.
 */
package com.valmevan.app.ui.findstore;

/**
 * 门店搜索回调
 */
public interface StoreSearchListener {
    void onSearchResult(String result, int type, String content);
}
