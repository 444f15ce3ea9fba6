/*
 * Callback contract for a panel that reports collapsing and expanding.
 */
package com.valmevan.app.ui.housingdetails;

public interface PanelStateListener {
    void onCollapse();

    void onExpand();
}
