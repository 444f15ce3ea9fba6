package com.valmevan.app.view.wheel;

/**
 * The items a WheelView shows.
 */
public interface WheelAdapter {

	/** The text of an item, or null outside the list. */
	String getItem(int index);

	int getItemsCount();

	/** The item selected at the start. */
	int getCurrentIndex();
}
