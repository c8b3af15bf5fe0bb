/*
 * Keeps the process's Application and loads the page configuration from a raw resource on the
 * first init call; later calls change nothing, and getApplication returns null before then.
 */
package com.wellebex.option.base;

import android.app.Application;

import com.wellebex.common.application.ApplicationInterface;
import com.wellebex.common.config.PageConfig;
import com.wellebex.option.R;

public class OptionApplication implements ApplicationInterface {

	private static volatile boolean initialized = false;
	
	private static Application application;
	
	public static void init(Application context){
		if(!initialized){
			application = context;
			/*
			 *页面配置初始化
			 */
			PageConfig.getIntance(application).parse(R.raw.option_page_config); 
			initialized = true;
			
		}
	}
	
	public static Application getApplication(){
		return application;
	}
	
}
