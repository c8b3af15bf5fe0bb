/*
 * Holds one named configuration value in three layers: a default fixed at construction, a local
 * value and a user value. Reads return the first non-null layer, and the cycle and save codes are
 * only stored for callers.
 */
package com.wellebex.winner.data.config;

public class ConfigItem {

	private String userCfg;
	private String defalutCfg;
	private String localCfg;
	private String name;
	private int cycle;
	private int save;
	
	public static final int CYCLE_APPLICATION = 0;
	public static final int CYCLE_FOREVER = 1;
	
	public static final int SAVE_TYPE_DB = 0;
	public static final int SAVE_TYPE_PREF = 1;
	
	public ConfigItem(String name, String cfg, int cycle, int save){
		this.name = name;
		this.defalutCfg = cfg;
		this.cycle = cycle;
		this.save = save;
	}
	
	public String getName() {
		return name;
	}
	public int getCycle(){
		return cycle;
	}
	public int getSave(){
		return save;
	}
	
	/**
	 * Precedence is user, then local, then default: with user null, local "1" and default "0" this
	 * returns "1", and setting the user value back to null restores that fallback.
	 */
	public String getConfig(){
		return userCfg != null ? userCfg : (localCfg != null ? localCfg : defalutCfg);
	}
	
	public void setLocalConfig(String cfg){
		localCfg = cfg;
	}
	
	public void setUserConfig(String cfg){
		userCfg = cfg;
	}
	public String getUserConfig(){
		return userCfg;
	}
	
	@Override
	public String toString(){
		return getConfig();
	}
}
