package com.valmevan.app.contract;

import java.io.Serializable;
import java.util.List;

/**
 * One stage of a contract's progress (the Hangzhou form, tractlisthz): its name, its state flag
 * ("1" done, "2" in progress, "3" not reached) and its notes. type (the timeline node) and
 * expand are set by the screen.
 */
public class TractItemHz implements Serializable {
	private String name;
	private String flag;
	private List<ContractResultItem> notelist;
	private int type;
	private boolean expand;

	public String getName() {
		return name;
	}

	public String getFlag() {
		return flag;
	}

	public List<ContractResultItem> getNotelist() {
		return notelist;
	}

	public int getType() {
		return type;
	}

	public void setType(int type) {
		this.type = type;
	}

	public boolean isExpand() {
		return expand;
	}

	public void setExpand(boolean expand) {
		this.expand = expand;
	}
}
