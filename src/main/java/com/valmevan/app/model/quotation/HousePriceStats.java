/*
 * Groups price statistics into one serializable object: a single TopPriceItem plus three lists of
 * CommunityPriceItem, CountryPriceItem and MonthlyStats rows. Each row type is a static nested
 * class made only of accessors. No method computes anything: values come in through setters and
 * leave unchanged through getters. Numeric fields are primitives, so a missing value reads as 0 or
 * 0.0 rather than null, while String fields and the lists stay null until set.
 */
package com.valmevan.app.model.quotation;

import java.io.Serializable;
import java.util.List;

public class HousePriceStats implements Serializable {
	/**
	 * housePriceTop is a single object, not a list, and its getter returns null until
	 * setHousePriceTop runs.
	 */
	private TopPriceItem housePriceTop;
	private List<CommunityPriceItem> listcommunity;
	private List<CountryPriceItem> listcountry;
	/**
	 * Each list getter returns the stored list itself, so callers that add or remove rows change
	 * this object's data. Java serialization also needs the assigned list implementation to be
	 * serializable.
	 */
	private List<MonthlyStats> listtweety;

	public TopPriceItem getHousePriceTop() {
		return housePriceTop;
	}

	public void setHousePriceTop(TopPriceItem housePriceTop) {
		this.housePriceTop = housePriceTop;
	}

	public List<CommunityPriceItem> getListcommunity() {
		return listcommunity;
	}

	public void setListcommunity(List<CommunityPriceItem> listcommunity) {
		this.listcommunity = listcommunity;
	}

	public List<CountryPriceItem> getListcountry() {
		return listcountry;
	}

	public void setListcountry(List<CountryPriceItem> listcountry) {
		this.listcountry = listcountry;
	}

	public List<MonthlyStats> getListtweety() {
		return listtweety;
	}

	public void setListtweety(List<MonthlyStats> listtweety) {
		this.listtweety = listtweety;
	}

	/**
	 * One row of month-based figures: date_id as text, month as an int, five parallel average
	 * prices and five parallel turnovers. The prices and turnovers are told apart only by their
	 * suffix: none, _1, _2, _3 or _4. The prices are doubles and the turnovers ints, so a caller
	 * charting them must pair each price with the turnover that has the same suffix.
	 */
	public static class MonthlyStats implements Serializable {
		private String date_id;
		private double lastm_avg_price;
		private double lastm_avg_price_1;
		private double lastm_avg_price_2;
		private double lastm_avg_price_3;
		private double lastm_avg_price_4;
		private int lastm_turnover;
		private int lastm_turnover_1;
		private int lastm_turnover_2;
		private int lastm_turnover_3;
		private int lastm_turnover_4;
		/**
		 * month is stored separately from date_id and is not derived from it; the two are set
		 * independently and can disagree.
		 */
		private int month;

		public int getMonth() {
			return month;
		}

		public void setMonth(int month) {
			this.month = month;
		}

		public String getDate_id() {
			return date_id;
		}

		public void setDate_id(String date_id) {
			this.date_id = date_id;
		}

		public double getLastm_avg_price() {
			return lastm_avg_price;
		}

		public void setLastm_avg_price(double lastm_avg_price) {
			this.lastm_avg_price = lastm_avg_price;
		}

		public double getLastm_avg_price_1() {
			return lastm_avg_price_1;
		}

		public void setLastm_avg_price_1(double lastm_avg_price_1) {
			this.lastm_avg_price_1 = lastm_avg_price_1;
		}

		public double getLastm_avg_price_2() {
			return lastm_avg_price_2;
		}

		public void setLastm_avg_price_2(double lastm_avg_price_2) {
			this.lastm_avg_price_2 = lastm_avg_price_2;
		}

		public double getLastm_avg_price_3() {
			return lastm_avg_price_3;
		}

		public void setLastm_avg_price_3(double lastm_avg_price_3) {
			this.lastm_avg_price_3 = lastm_avg_price_3;
		}

		public double getLastm_avg_price_4() {
			return lastm_avg_price_4;
		}

		public void setLastm_avg_price_4(double lastm_avg_price_4) {
			this.lastm_avg_price_4 = lastm_avg_price_4;
		}

		public int getLastm_turnover() {
			return lastm_turnover;
		}

		public void setLastm_turnover(int lastm_turnover) {
			this.lastm_turnover = lastm_turnover;
		}

		public int getLastm_turnover_1() {
			return lastm_turnover_1;
		}

		public void setLastm_turnover_1(int lastm_turnover_1) {
			this.lastm_turnover_1 = lastm_turnover_1;
		}

		public int getLastm_turnover_2() {
			return lastm_turnover_2;
		}

		public void setLastm_turnover_2(int lastm_turnover_2) {
			this.lastm_turnover_2 = lastm_turnover_2;
		}

		public int getLastm_turnover_3() {
			return lastm_turnover_3;
		}

		public void setLastm_turnover_3(int lastm_turnover_3) {
			this.lastm_turnover_3 = lastm_turnover_3;
		}

		public int getLastm_turnover_4() {
			return lastm_turnover_4;
		}

		public void setLastm_turnover_4(int lastm_turnover_4) {
			this.lastm_turnover_4 = lastm_turnover_4;
		}
	}

	/**
	 * Has the same five fields as CommunityPriceItem, yet the two are separate types. A list of
	 * one cannot be passed to the other's setter without copying each row.
	 */
	public static class CountryPriceItem implements Serializable {
		private String area_id;
		private String area_name;
		private double lastm_avg_price;
		private int lastm_turnover;
		private String type;

		public String getType() {
			return type;
		}

		public void setType(String type) {
			this.type = type;
		}

		public String getArea_id() {
			return area_id;
		}

		public void setArea_id(String area_id) {
			this.area_id = area_id;
		}

		public String getArea_name() {
			return area_name;
		}

		public void setArea_name(String area_name) {
			this.area_name = area_name;
		}

		public double getLastm_avg_price() {
			return lastm_avg_price;
		}

		public void setLastm_avg_price(double lastm_avg_price) {
			this.lastm_avg_price = lastm_avg_price;
		}

		public int getLastm_turnover() {
			return lastm_turnover;
		}

		public void setLastm_turnover(int lastm_turnover) {
			this.lastm_turnover = lastm_turnover;
		}
	}

	/**
	 * Kept apart from CountryPriceItem despite identical fields, so code that treats both alike
	 * must handle each type or copy values across.
	 */
	public static class CommunityPriceItem implements Serializable {
		private String area_id;
		private String area_name;
		private double lastm_avg_price;
		private int lastm_turnover;
		private String type;

		public String getType() {
			return type;
		}

		public void setType(String type) {
			this.type = type;
		}

		public String getArea_id() {
			return area_id;
		}

		public void setArea_id(String area_id) {
			this.area_id = area_id;
		}

		public String getArea_name() {
			return area_name;
		}

		public void setArea_name(String area_name) {
			this.area_name = area_name;
		}

		public double getLastm_avg_price() {
			return lastm_avg_price;
		}

		public void setLastm_avg_price(double lastm_avg_price) {
			this.lastm_avg_price = lastm_avg_price;
		}

		public int getLastm_turnover() {
			return lastm_turnover;
		}

		public void setLastm_turnover(int lastm_turnover) {
			this.lastm_turnover = lastm_turnover;
		}
	}

	/**
	 * Holds the headline figures. Unlike the other row types it carries two _chain values with
	 * different types: lastm_avg_price_chain is a String and lastm_turnover_chain is a double. The
	 * first needs parsing before any arithmetic, while the second can be used directly.
	 */
	public static class TopPriceItem implements Serializable{
		/**
		 * sell_30_showings is an int here, while AgentInfo keeps a field of the same name as a
		 * String.
		 */
		private int sell_30_showings;
		private int month;
		private String type;
		private String area_id;
		private String area_name;
		private double lastm_avg_price;
		private String lastm_avg_price_chain;
		private int lastm_turnover;
		private double lastm_turnover_chain;

		public int getSell_30_showings() {
			return sell_30_showings;
		}

		public void setSell_30_showings(int sell_30_showings) {
			this.sell_30_showings = sell_30_showings;
		}

		public int getMonth() {
			return month;
		}

		public void setMonth(int month) {
			this.month = month;
		}

		public String getType() {
			return type;
		}

		public void setType(String type) {
			this.type = type;
		}

		public String getArea_id() {
			return area_id;
		}

		public void setArea_id(String area_id) {
			this.area_id = area_id;
		}

		public String getArea_name() {
			return area_name;
		}

		public void setArea_name(String area_name) {
			this.area_name = area_name;
		}

		public double getLastm_avg_price() {
			return lastm_avg_price;
		}

		public void setLastm_avg_price(double lastm_avg_price) {
			this.lastm_avg_price = lastm_avg_price;
		}

		public String getLastm_avg_price_chain() {
			return lastm_avg_price_chain;
		}

		public void setLastm_avg_price_chain(String lastm_avg_price_chain) {
			this.lastm_avg_price_chain = lastm_avg_price_chain;
		}

		public int getLastm_turnover() {
			return lastm_turnover;
		}

		public void setLastm_turnover(int lastm_turnover) {
			this.lastm_turnover = lastm_turnover;
		}

		public double getLastm_turnover_chain() {
			return lastm_turnover_chain;
		}

		public void setLastm_turnover_chain(double lastm_turnover_chain) {
			this.lastm_turnover_chain = lastm_turnover_chain;
		}

	}
}
