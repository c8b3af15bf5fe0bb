/*
 * Pairs a value with its display name, plus an optional url and a flag that marks the last entry
 * of a group. Type and name are fixed at construction; the url and the flag can change later.
 */
package com.wellebex.winner.trade.model;

/**
 * 类型与名称对：type 为取值（如功能号、错误号、币种），name 为显示名称。
 */
public class TypeName {
	private String type;
	private String name;
	private String url;
	private boolean endGroup;

	public TypeName(String type, String name) {
		this.type = type;
		this.name = name;
	}

	public String getType() {
		return type;
	}

	public String getName() {
		return name;
	}

	public String getUrl() {
		return url;
	}

	public void setUrl(String url) {
		this.url = url;
	}

	/** What a list or spinner of these shows: the name. */
	@Override
	public String toString() {
		return name;
	}

	public boolean isEndGroup() {
		return endGroup;
	}

	public void setEndGroup(boolean endGroup) {
		this.endGroup = endGroup;
	}
}
