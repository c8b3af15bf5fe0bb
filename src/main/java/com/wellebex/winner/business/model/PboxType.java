package com.wellebex.winner.business.model;

/**
 * A P-box trade channel the user may use: its code, display name and the macs tag sent for it.
 */
public class PboxType {
	private int typeValue;
	private String name;
	private String macsTag;

	public int getTypeValue() {
		return typeValue;
	}

	public void setTypeValue(int typeValue) {
		this.typeValue = typeValue;
	}

	public String getName() {
		return name;
	}

	public void setName(String name) {
		this.name = name;
	}

	public String getMacsTag() {
		return macsTag;
	}

	public void setMacsTag(String macsTag) {
		this.macsTag = macsTag;
	}
}
