/*
 * Two callbacks for reaching the bottom or top edge of scrolled content.
 */
package com.valmevan.app.view.details;

public interface ScrollBorderListener {
    void onReachBottom();

    void onReachTop();
}
