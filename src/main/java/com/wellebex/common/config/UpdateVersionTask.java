/*
 * Runnable that passes the captured value to ParamConfig.updateData under the version key, using
 * the given DBUtils and an empty final argument.
 */
package com.wellebex.common.config;

import com.wellebex.common.utils.DBUtils;

class UpdateVersionTask implements Runnable {
	final ParamConfig paramConfig;
	final DBUtils dbUtils;
	final String value;

	UpdateVersionTask(ParamConfig paramConfig, DBUtils dbUtils, String value) {
		this.paramConfig = paramConfig;
		this.dbUtils = dbUtils;
		this.value = value;
	}

	@Override
	public void run() {
		paramConfig.updateData(dbUtils, "version", value,
				"");
	}
}
