/*
 * Serializable record of one month's turnover and average price with an optional date_id. It is
 * built through one of three constructors or through setters.
 */
package com.valmevan.app.model.quotation;

import java.io.Serializable;

public class TransferData implements Serializable {
	/**
	 * Prints date_id in quotes, so an unset date shows as 'null'.
	 */
	@Override
	public String toString() {
		return "TransferDataBean{" +
				"momth='" + momth + '\'' +
				", lastm_turnover=" + lastm_turnover +
				", lastm_avg_price=" + lastm_avg_price +
				", date_id='" + date_id + '\'' +
				'}';
	}

	private int momth;//月份
	private int lastm_turnover;//成交量
	private double lastm_avg_price;//挂牌均价
	private String date_id;//日期

	/**
	 * Takes the price first, then month and turnover, and leaves date_id null. The order differs
	 * from the four-argument constructor, so arguments must be matched by position with care. An
	 * int passed as the first argument silently widens to double.
	 */
	public TransferData(double lastm_avg_price, int momth, int lastm_turnover) {
		this.lastm_avg_price = lastm_avg_price;
		this.momth = momth;
		this.lastm_turnover = lastm_turnover;
	}

	public TransferData(int momth, int lastm_turnover, double lastm_avg_price, String date_id) {
		this.momth = momth;
		this.lastm_turnover = lastm_turnover;
		this.lastm_avg_price = lastm_avg_price;
		this.date_id = date_id;
	}

	public TransferData() {
		super();
	}

	public int getMomth() {
		return momth;
	}

	public void setMomth(int momth) {
		this.momth = momth;
	}

	public int getLastm_turnover() {
		return lastm_turnover;
	}

	public void setLastm_turnover(int lastm_turnover) {
		this.lastm_turnover = lastm_turnover;
	}

	public double getLastm_avg_price() {
		return lastm_avg_price;
	}

	public void setLastm_avg_price(double lastm_avg_price) {
		this.lastm_avg_price = lastm_avg_price;
	}

	public String getDate_id() {
		return date_id;
	}

	public void setDate_id(String date_id) {
		this.date_id = date_id;
	}
}
