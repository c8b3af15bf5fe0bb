package com.wellebex.common.config;

import com.wellebex.common.utils.DBUtils;

/**
 * When run, writes value as the "version" field of the function entry picked by name, group, type
 * and market type.
 */
class UpdateFunctionVersionTask implements Runnable {
	final ParamConfig paramConfig;
	final DBUtils dbUtils;
	final String name;
	final int finalGroup;
	final String type;
	final String marketType;
	final String value;

	UpdateFunctionVersionTask(ParamConfig c, DBUtils d, String n, int g,
			String t, String m, String v) {
		paramConfig = c;
		dbUtils = d;
		name = n;
		finalGroup = g;
		type = t;
		marketType = m;
		value = v;
	}

	@Override
	public void run() {
		paramConfig.updateFunction(dbUtils, "version",
				name, finalGroup, type, marketType, value);
	}
}
