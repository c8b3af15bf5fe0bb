/*
 * Identifies a chosen function by id and display name. Equality and hashing both go through
 * toString, so two instances match only when both the id and the name match.
 */
package com.wellebex.winner.trade.biz.setting.model;

/**
 * 交易“更多”中用户选中的一个功能：id 为功能号，name 为显示名称。
 * toString 为 "id|name"，与配置项的 "name|caption" 对比以判断是否已选。
 */
public class TradeSettingData {
	private String name;
	private String id;

	public TradeSettingData(String id) {
		this.id = id;
	}

	public TradeSettingData(String name, String id) {
		this.name = name;
		this.id = id;
	}

	public String getName() {
		return name;
	}

	public void setName(String name) {
		this.name = name;
	}

	public String getId() {
		return id;
	}

	@Override
	public boolean equals(Object o) {
		if (this == o) {
			return true;
		}
		if (!(o instanceof TradeSettingData)) {
			return false;
		}
		// An instance built with the id alone has a null name. With id "a" it prints "a|null", so
		// it does not equal one that prints "a|x".
		return toString().equals(o.toString());
	}

	@Override
	public int hashCode() {
		return toString().hashCode();
	}

	@Override
	public String toString() {
		return id + "|" + name;
	}
}
