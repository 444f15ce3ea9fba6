/*
 * Serves a list of WheelItems to a WheelView as text. Each index maps to the item's label, cut to
 * the first maxLength characters. An index outside the list gives null, and the wheel always
 * starts at the first item.
 */
package com.valmevan.app.view.wheel;

import java.util.List;

/**
 * Shows a list of WheelItems, each cut to at most maxLength characters.
 */
public class ListWheelAdapter implements WheelAdapter {

	private List<WheelItem> items;
	private int maxLength;

	public ListWheelAdapter(List<WheelItem> items, int maxLength) {
		this.items = items;
		this.maxLength = maxLength;
	}

	@Override
	public String getItem(int index) {
		if (index < 0 || index >= items.size()) {
			return null;
		}
		String text = items.get(index).toString();
		return text.length() > maxLength ? text.substring(0, maxLength) : text;
	}

	@Override
	public int getItemsCount() {
		return items.size();
	}

	@Override
	public int getCurrentIndex() {
		return 0;
	}
}
