/*
 * Holds one menu-style entry: an activity id, a display name, an enabled flag, a single int mark
 * type and a list of Short mark types. All of them are set and read through accessors with no
 * checks.
 */
package com.wellebex.common.model;

import java.util.List;

public class MoreItem {
	private String activityId;
	private String name;
	private int markType;
	private boolean enable;
	private List<Short> markTypeList;

	/**
	 * The list is stored as given, without copying, and stays null until this is called.
	 */
	public void setMarkTypeList(List<Short> markTypeList) {
		this.markTypeList = markTypeList;
	}

	public List<Short> getMarkTypeList() {
		return markTypeList;
	}

	public String getActivityId() {
		return activityId;
	}

	public void setActivityId(String activityId) {
		this.activityId = activityId;
	}

	public String getName() {
		return name;
	}

	public void setName(String name) {
		this.name = name;
	}

	public int getMarkType() {
		return markType;
	}

	public void setMarkType(int markType) {
		this.markType = markType;
	}

	public boolean isEnable() {
		return enable;
	}

	public void setEnable(boolean enable) {
		this.enable = enable;
	}

}
