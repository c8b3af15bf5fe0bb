/*
 * Holds the process-wide Application and loads this module's page configuration from the
 * kcb_page_config raw resource; init must run before getApplication returns anything other than
 * null, and once the flag is set, later init calls change nothing.
 */
package com.wellebex.winner.kcb.base;

import android.app.Application;

import com.wellebex.common.application.ApplicationInterface;
import com.wellebex.common.config.PageConfig;
import com.wellebex.winner.kcb.R;

public class KcbApplication implements ApplicationInterface {

	private static Application application;

	/**
	 * Set only after the page config has been parsed, so a call to init that fails mid-way leaves
	 * it false and lets a later init retry.
	 */
	private static  volatile boolean  initialized = false;

	public static void init(Application application){
		if(!initialized){
			KcbApplication.application = application;
			PageConfig.getIntance(application).parse(R.raw.kcb_page_config);
			initialized = true;
		}
	}

	public static Application getApplication() {
		return application;
	}
}
