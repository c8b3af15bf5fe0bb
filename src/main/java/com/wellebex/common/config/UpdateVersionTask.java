package com.wellebex.common.config;

import com.wellebex.common.utils.DBUtils;

/**
 * Stores value under the "version" key when run; the last argument is always empty.
 */
class UpdateVersionTask implements Runnable {
	final ParamConfig paramConfig;
	final DBUtils dbUtils;
	final String value;

	UpdateVersionTask(ParamConfig c, DBUtils d, String v) {
		paramConfig = c;
		dbUtils = d;
		value = v;
	}

	@Override
	public void run() {
		paramConfig.updateData(dbUtils, "version", value,
				"");
	}
}
