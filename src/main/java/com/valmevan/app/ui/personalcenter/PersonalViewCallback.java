/*
 * Lets a personal-center view report a change in visibility, with a reset flag, and pass a text
 * message to whoever implements it.
 */
package com.valmevan.app.ui.personalcenter;

public interface PersonalViewCallback {

    void onStateChanged(boolean visible, boolean reset);
    
    void onMessage(String message);

}
