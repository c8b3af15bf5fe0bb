/*
 * Parses the raw page_config resource into PageConfig on the first init call; after that the
 * hasInit flag makes later calls return at once.
 */
package com.wellebex.winner.business.base;

import android.app.Application;

import com.wellebex.common.application.ApplicationInterface;
import com.wellebex.common.config.PageConfig;
import com.wellebex.winner.business.R;

public class BusinessApplication implements ApplicationInterface{

    // 初始化各模块
    private static volatile boolean hasInit = false;

    public static void init(Application app) {
        if (!hasInit) {
            PageConfig.getIntance(app).parse(R.raw.page_config);
            hasInit = true;
        }
    }
}
