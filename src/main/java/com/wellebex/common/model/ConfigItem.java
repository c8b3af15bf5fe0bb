/*
 * Describes one setting by name, default value, storage kind (SAVE_TYPE_*) and lifetime (CYCLE_*).
 * Its effective value is resolved by priority: user value, then local value, then default.
 */
package com.wellebex.common.model;

/**
 * 定义各项设置选项
 * 
 */
public class ConfigItem {

	/**
	 * 定义存储类型 <code>DB</code>&nbsp;存储在数据库里<br/>
	 * <code>SP</code>&nbsp;存储在SharePreference里
	 * 
	 */
	public static final int SAVE_TYPE_DB = 0;
	public static final int SAVE_TYPE_PREF = 1;

	/**
	 * 定义存储周期<br/>
	 * <code>APPLICATION</code>&nbsp;只在当前版本有效<br/>
	 * <code>FOREVER</code>&nbsp;任何版本都有效
	 * 
	 */
	public static final int CYCLE_APPLICATION = 0;
	public static final int CYCLE_FOREVER = 1;

	private String name;
	private String defalutCfg;
	private String localCfg;
	private String userCfg;
	private int cycle;
	private int save;

	/**
	 * The duration argument is stored as the cycle; the local and user values start as null.
	 */
	public ConfigItem(String name, String defalutCfg, int duration, int save) {
		this.name = name;
		this.defalutCfg = defalutCfg;
		this.cycle = duration;
		this.save = save;
	}

	public String getName() {
		return name;
	}

	public int getCycle() {
		return cycle;
	}

	public int getSave() {
		return save;
	}

	/**
	 * A null layer falls through, so setting the user value to null brings back the local or
	 * default value.
	 */
	public String getConfig() {
		if (userCfg != null) {
			return userCfg;
		} else if (localCfg != null) {
			return localCfg;
		} else {
			return defalutCfg;
		}
	}

	public void setLocalConfig(String value) {
		this.localCfg = value;
	}

	public void setUserConfig(String value) {
		this.userCfg = value;
	}

	public String getUserConfig() {
		return userCfg;
	}

	@Override
	public String toString() {
		return getConfig();
	}
}
