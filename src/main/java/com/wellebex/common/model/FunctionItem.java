package com.wellebex.common.model;

import java.util.List;

/**
 * A tab of the quote "more" configuration: its caption, page id and enabled items.
 */
public class FunctionItem {
	private String name;
	private String activityId;
	private List<MoreItem> items;

	public String getName() {
		return name;
	}

	public void setName(String name) {
		this.name = name;
	}

	public String getActivityId() {
		return activityId;
	}

	public void setActivityId(String activityId) {
		this.activityId = activityId;
	}

	public List<MoreItem> getItems() {
		return items;
	}

	public void setItems(List<MoreItem> items) {
		this.items = items;
	}
}
