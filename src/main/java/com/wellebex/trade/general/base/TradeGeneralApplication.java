/*
 * Keeps the Application passed to the first init call and, on that call only, parses the raw page
 * configuration resource into PageConfig. Later init calls change nothing, and getApplication
 * returns null until init has run.
 */
package com.wellebex.trade.general.base;

import android.app.Application;

import com.wellebex.common.application.ApplicationInterface;
import com.wellebex.common.config.PageConfig;
import com.wellebex.trade.general.R;

public class TradeGeneralApplication implements ApplicationInterface {

    private static Application application;
    private static volatile boolean initialized;

    static {
        initialized = false;
    }

    public static void init(Application app) {
        if (!initialized) {
            application = app;
            //方法中来为对应的栏目进行配置；
            PageConfig.getIntance(app).parse(R.raw.trade_general_page_config);
            initialized = true;
        }
    }

    public static Application getApplication() {
        return application;
    }

}
