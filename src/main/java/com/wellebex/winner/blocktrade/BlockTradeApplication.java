/*
 * Stores the host Application and parses this module's page configuration resource into
 * PageConfig. Once that succeeds, later init calls do nothing, and getApplication returns null
 * until it has run.
 */
package com.wellebex.winner.blocktrade;

import android.app.Application;

import com.wellebex.common.application.ApplicationInterface;
import com.wellebex.common.config.PageConfig;

public class BlockTradeApplication implements ApplicationInterface {

    private static Application application;

    private static volatile boolean initialized = false;

    public static void init(Application app) {
        if (!initialized) {
            application = app;

            PageConfig pageConfig = PageConfig.getIntance(app);
            pageConfig.parse(R.raw.block_trade_page_config);
            // The flag is set only after parse returns, so if parsing throws, a later init call
            // tries again.
            initialized = true;
        }
    }

    public static Application getApplication() {
        return application;
    }
}
