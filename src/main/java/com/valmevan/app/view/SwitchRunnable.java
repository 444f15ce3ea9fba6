/*
 * Starts the switch's animation when run, unless one is already in progress, so repeated posts do
 * not restart it.
 */
package com.valmevan.app.view;

class SwitchRunnable implements Runnable {
    final SwitchButton switchButton;

    SwitchRunnable(SwitchButton switchButton) {
        this.switchButton = switchButton;
    }

    @Override
    public void run() {
        if (!switchButton.isAnimating()) {
            switchButton.startSwitchAnimation();
        }
    }
}
