/*
 * Package-private holder for the Application that CommonApplication stores once its check passes.
 * The two init methods build the database helper and the global configuration from that stored
 * Application, so setApplication must run first.
 */
package com.wellebex.common.application;

import android.app.Application;

import com.wellebex.common.config.HsConfiguration;
import com.wellebex.common.utils.DBUtils;

final class AppHolder {
	private static Application application = null;

	/**
	 * Always returns true, and the caller keeps that result as its initialized flag.
	 */
	protected static synchronized boolean setApplication(Application application2){
		application = application2;
		return true;
	}

	public static Application getApplication(){
		return application;
	}
	public static void initDatabase(){
		DBUtils dbUtils = DBUtils.getInstance(application);
		dbUtils.checkAndUpdate();
	}

	public static void initHsConfig(){
		HsConfiguration.getInstance().initConfiguration(application);
	}
}
