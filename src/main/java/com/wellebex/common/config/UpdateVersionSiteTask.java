/*
 * Runnable that stores its value under the version_site key through ParamConfig.updateData,
 * passing the given DBUtils and an empty final argument.
 */
package com.wellebex.common.config;

import com.wellebex.common.utils.DBUtils;

class UpdateVersionSiteTask implements Runnable {
	final ParamConfig paramConfig;
	final DBUtils dbUtils;
	final String value;

	UpdateVersionSiteTask(ParamConfig paramConfig, DBUtils dbUtils, String value) {
		this.paramConfig = paramConfig;
		this.dbUtils = dbUtils;
		this.value = value;
	}

	@Override
	public void run() {
		paramConfig.updateData(dbUtils, "version_site",
				value, "");
	}
}
