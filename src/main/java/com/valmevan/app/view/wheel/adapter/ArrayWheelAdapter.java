package com.valmevan.app.view.wheel.adapter;

import com.valmevan.app.view.wheel.WheelAdapter;

/**
 * The simplest adapter for wheel items.
 * @param <T> the element type
 */
/**
 * 简单类型串转化
 * @param <T>
 */
public class ArrayWheelAdapter<T> implements WheelAdapter {

	// items
	private T items[];
	// current value
	private int currentIndex;

	// default value
	/**
	 * 显然这里大写的就是默认值
	 */
	public static final int NO_SELECTION = -1;
	
	/**
	 * Constructor
	 * @param items the items
	 * @param currentIndex the current value index
	 */
	public ArrayWheelAdapter(T items[], int currentIndex) {
		
		this.items = items;
		this.currentIndex = currentIndex;
	}

	/**
	 * Constructor
	 * @param items the items
	 */
	public ArrayWheelAdapter(T items[]) {
		this(items, NO_SELECTION);
	}

	@Override
	public String getItem(int index) {
		if (index >= 0 && index < items.length) {
			return items[index].toString();
		}
		return null;
	}

	@Override
	public int getItemsCount() {
		return items.length;
	}
	
	@Override
	public int getCurrentIndex() {
		return currentIndex;
	}

}
