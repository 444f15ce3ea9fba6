package com.valmevan.app.view.wheel;

import java.util.Calendar;

/**
 * One item of the date or hour wheels: a day (year, month, day of month, day of week), an hour, or
 * the whole-day item that heads the hour wheel.
 */
public class WheelItem {

	private static final String WEEK_DAYS = "日一二三四五六";

	private int year;
	private int month;
	private int day;
	private int dayOfWeek;
	private int hour;
	private String label;

	/**
	 * A day counted from the first of the month; a day past the month's end rolls into the next
	 * month, e.g. day 32 of December is 1 January.
	 */
	public WheelItem(int year, int month, int day, int dayOfWeek) {
		Calendar calendar = Calendar.getInstance();
		calendar.clear();
		calendar.set(year, month - 1, 1);
		calendar.add(Calendar.DAY_OF_MONTH, day - 1);
		this.year = calendar.get(Calendar.YEAR);
		this.month = calendar.get(Calendar.MONTH) + 1;
		this.day = calendar.get(Calendar.DAY_OF_MONTH);
		this.dayOfWeek = (dayOfWeek - 1) % 7 + 1;
		this.label = this.month + "月" + this.day + "日 星期" + WEEK_DAYS.charAt(this.dayOfWeek - 1);
	}

	/** The whole-day item; its hour is the first bookable hour, 8. */
	public WheelItem(boolean wholeDay) {
		this.hour = 8;
		this.label = "全天";
	}

	public WheelItem(int hour) {
		this.hour = hour;
		this.label = hour + ":00";
	}

	public int getYear() {
		return year;
	}

	public int getMonth() {
		return month;
	}

	public int getDay() {
		return day;
	}

	public int getDayOfWeek() {
		return dayOfWeek;
	}

	public int getHour() {
		return hour;
	}

	@Override
	public String toString() {
		return label;
	}
}
