package com.valmevan.app.contract;

import java.io.Serializable;

/**
 * One step of a contract's timeline: its year, time and text.
 */
public class ContractFlow implements Serializable {
	private String year;
	private String time;
	private String content;

	public String getYear() {
		return year;
	}

	public String getTime() {
		return time;
	}

	public String getContent() {
		return content;
	}
}
