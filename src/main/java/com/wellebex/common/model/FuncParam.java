/*
 * Plain holder of twelve fields, each with one setter that stores the argument as given and one
 * getter that returns it, with no checks or conversion. Fields never set keep Java's defaults of
 * false, 0 or null.
 */
package com.wellebex.common.model;

import java.util.Map;

/**
 * One parameter of a configured function (a <param> node of the requirement config): its name and
 * value plus the display options read from the node's attributes.
 */
public class FuncParam {
	private boolean detail;
	private String name;
	private String value;
	private String[] pclick;
	private int showType;
	private String cp;
	private boolean tag;
	private Map<String, String> map;
	private String mDiejia;
	private int type;
	private int color;
	private int nf;

	public void setDetail(boolean detail) {
		this.detail = detail;
	}

	public void setName(String name) {
		this.name = name;
	}

	public void setValue(String value) {
		this.value = value;
	}

	/**
	 * Keeps the caller's array itself, so later changes to it show through getPclick.
	 */
	public void setPclick(String[] pclick) {
		this.pclick = pclick;
	}

	public void setShowType(int showType) {
		this.showType = showType;
	}

	public void setCp(String cp) {
		this.cp = cp;
	}

	public void setTag(boolean tag) {
		this.tag = tag;
	}

	/**
	 * Keeps the caller's map itself rather than a copy.
	 */
	public void setMap(Map<String, String> map) {
		this.map = map;
	}

	public void setmDiejia(String mDiejia) {
		this.mDiejia = mDiejia;
	}

	public void setType(int type) {
		this.type = type;
	}

	public void setColor(int color) {
		this.color = color;
	}

	public void setNf(int nf) {
		this.nf = nf;
	}

	public boolean isDetail() {
		return detail;
	}

	public String getName() {
		return name;
	}

	public String getValue() {
		return value;
	}

	/**
	 * Returns the stored array itself, so a receiver that edits it also alters this object.
	 */
	public String[] getPclick() {
		return pclick;
	}

	public int getShowType() {
		return showType;
	}

	public String getCp() {
		return cp;
	}

	public boolean isTag() {
		return tag;
	}

	public Map<String, String> getMap() {
		return map;
	}

	public String getmDiejia() {
		return mDiejia;
	}

	public int getType() {
		return type;
	}

	public int getColor() {
		return color;
	}

	public int getNf() {
		return nf;
	}
}
