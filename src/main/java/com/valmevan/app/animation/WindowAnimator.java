/*
 * Common operations for making a window slide in from the left, top or bottom.
 */
package com.valmevan.app.animation;

interface WindowAnimator {
    void enterFromLeft();

    void enterFromTop();

    void enterFromBottom();


}
