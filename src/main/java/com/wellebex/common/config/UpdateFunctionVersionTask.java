/*
 * Runnable that, when run, calls ParamConfig.updateFunction with the key "version" and the
 * captured name, group, type, market type and value. The DBUtils and all values are fixed at
 * construction.
 */
package com.wellebex.common.config;

import com.wellebex.common.utils.DBUtils;

class UpdateFunctionVersionTask implements Runnable {
	final ParamConfig paramConfig;
	final DBUtils dbUtils;
	final String name;
	final int group;
	final String type;
	final String marketType;
	final String value;

	UpdateFunctionVersionTask(ParamConfig paramConfig, DBUtils dbUtils, String name, int group,
			String type, String marketType, String value) {
		this.paramConfig = paramConfig;
		this.dbUtils = dbUtils;
		this.name = name;
		this.group = group;
		this.type = type;
		this.marketType = marketType;
		this.value = value;
	}

	@Override
	public void run() {
		paramConfig.updateFunction(dbUtils, "version",
				name, group, type, marketType, value);
	}
}
