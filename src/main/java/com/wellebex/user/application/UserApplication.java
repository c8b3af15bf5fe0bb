/*
 * Registers the personal module once per process: the first init call stores the Application,
 * parses the page configuration resource and maps tag 1-55 to UserInfoMainView, and later calls do
 * nothing.
 */
package com.wellebex.user.application;

import android.app.Application;

import com.wellebex.common.application.ApplicationInterface;
import com.wellebex.common.config.PageConfig;
import com.wellebex.hs_person.R;
import com.wellebex.user.view.UserInfoMainView;
import com.wellebex.winner.business.home.manager.ViewMapping;

public class UserApplication implements ApplicationInterface {
    private volatile static boolean initialized = false;
    private static Application application;

    public UserApplication() {

    }

    public static void init(Application context) {
        if (!initialized) {
            application = context;
            //解析配置文件
            PageConfig.getIntance(context).parse(R.raw.person_page_config);
            // 注册一个页面
            regist("1-55", "行情", UserInfoMainView.class);
            // Set only after parsing and registration finish, so a throw during them leaves the
            // flag false.
            initialized = true;
        }
    }

    private static void regist(String tagId, String tagName, Class clazz) {
        ViewMapping.getInstance().registView(tagId, tagName, clazz);
    }

    /**
     * Null until init has run.
     */
    public static Application getApplication() {
        return application;
    }


}
