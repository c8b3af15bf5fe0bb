package com.wellebex.common.config;

import com.wellebex.common.utils.DBUtils;

/**
 * Stores value under the "version_site" key when run; the last argument is always empty.
 */
class UpdateVersionSiteTask implements Runnable {
	final ParamConfig paramConfig;
	final DBUtils dbUtils;
	final String value;

	UpdateVersionSiteTask(ParamConfig c, DBUtils d, String v) {
		paramConfig = c;
		dbUtils = d;
		value = v;
	}

	@Override
	public void run() {
		paramConfig.updateData(dbUtils, "version_site",
				value, "");
	}
}
