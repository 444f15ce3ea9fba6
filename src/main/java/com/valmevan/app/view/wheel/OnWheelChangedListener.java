package com.valmevan.app.view.wheel;

/**
 * Called when a WheelView's current item changes.
 */
public interface OnWheelChangedListener {

	void onScrollChanged(WheelView wheel, int oldValue, int newValue);
}
