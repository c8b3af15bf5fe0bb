package com.wellebex.common.model;

import java.util.HashMap;
import java.util.Map;

/**
 * One page of page_config.xml: its id, the screen class, the extras it is opened with and a
 * description.
 */
public class PageItem {
	private final String id;
	private final Class className;
	private final HashMap<String, String> params;
	private final String des;

	public PageItem(String id, Class className, Map<String, String> params, String des) {
		this.id = id;
		this.className = className;
		this.params = params == null ? null : new HashMap<String, String>(params);
		this.des = des;
	}

	public String getId() {
		return id;
	}

	public Class getClassName() {
		return className;
	}

	public HashMap<String, String> getParams() {
		return params;
	}

	public String getDes() {
		return des;
	}
}
