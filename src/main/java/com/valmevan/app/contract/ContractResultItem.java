package com.valmevan.app.contract;

import java.io.Serializable;

/**
 * One note inside a contract stage: its title, time and text.
 */
public class ContractResultItem implements Serializable {
	private String name;
	private String time;
	private String content;

	public String getName() {
		return name;
	}

	public String getTime() {
		return time;
	}

	public String getContent() {
		return content;
	}
}
