/*
 * Holds the process Application for this trade module and, on the first init call, loads the
 * module's page configuration from a raw resource; later calls do nothing.
 */
package com.wellebex.trade.other.base;

import android.app.Application;

import com.wellebex.common.application.ApplicationInterface;
import com.wellebex.common.config.PageConfig;
import com.wellebex.trade.other.R;

public class TradeOtherApplication implements ApplicationInterface {
	private static Application application;
	private static volatile boolean initialized = false;

	public static void init(Application application) {
		if (!initialized) {
			TradeOtherApplication.application = application;

			// 其它交易的页面配置
			PageConfig pageConfig = PageConfig.getIntance(application);
			pageConfig.parse(R.raw.trade_other_page_config);
			// Set after the parse, so if parse throws, the module stays uninitialised and the next
			// init call tries again.
			initialized = true;
		}
	}

	public static Application getApplication() {
		return application;
	}

}
