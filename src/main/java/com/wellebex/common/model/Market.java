package com.wellebex.common.model;

/**
 * A market shown in lists: its name and market type code.
 */
public class Market {
	private String name;
	private int type;

	public Market() {
	}

	public Market(String name, int type) {
		this.name = name;
		this.type = type;
	}

	public String getName() {
		return name;
	}

	public void setName(String name) {
		this.name = name;
	}

	public int getType() {
		return type;
	}

	public void setType(int type) {
		this.type = type;
	}
}
