/*
 * Holds the process-wide Application and, on the first init call only, parses the hk_page_config
 * raw resource into PageConfig; later calls change nothing, and getApplication returns null until
 * init has run.
 */
package com.wellebex.hk.base;

import android.app.Application;

import com.wellebex.common.application.ApplicationInterface;
import com.wellebex.common.config.PageConfig;
import com.wellebex.hk.R;

public class HkApplication implements ApplicationInterface {

	private static volatile boolean initialized = false;
	private static Application application;

	public static void init(Application application) {
		if (!initialized) {
			HkApplication.application = application;
			PageConfig.getIntance(application).parse(R.raw.hk_page_config);
			initialized = true;
		}
	}
	
	public static Application getApplication() {
		return application;
	}
}
