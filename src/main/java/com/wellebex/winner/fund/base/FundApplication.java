/*
 * Sets up the fund module once per process: the first call keeps the Application and parses the
 * fund page config, and any later call does nothing.
 */
package com.wellebex.winner.fund.base;

import android.app.Application;

import com.wellebex.common.application.ApplicationInterface;
import com.wellebex.common.config.PageConfig;
import com.wellebex.winner.fund.R;

public class FundApplication  implements ApplicationInterface {
	private volatile static boolean initialized = false;

	private static Application application;

	public static void init(Application application) {
		if (!initialized) {
			FundApplication.application = application;
			// The page config is parsed before the flag is set, so a failing parse leaves
			// initialized false and the next call tries again.
			PageConfig.getIntance(application).parse(R.raw.fund_page_config);
			initialized = true;
		}
	}

	public static Application getApplication() {
		return application;
	}

}
