package com.valmevan.app.net;

/**
 * A plain success-or-failure listener for a request, run through ApiClient's execute.
 */
public interface ApiListener {

    void onSuccess(String response);

    void onFailure(String message);
}
