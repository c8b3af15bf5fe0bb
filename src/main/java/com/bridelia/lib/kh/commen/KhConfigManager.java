/*
 * Sets up the module once from the Application. It stores the Application for screen launches and
 * toasts made elsewhere, points resource lookup at this library's package, and initialises the two
 * network managers against the DEV environment.
 */
package com.bridelia.lib.kh.commen;

import android.app.Application;

import com.bridelia.lib.kh.R;
import com.bridelia.lib.kh.net.KHJHNetworkManager;
import com.bridelia.lib.kh.net.KHNetworkManager;
import com.bridelia.lib.kh.net.KhOkhttpInterceptor;
import com.bridelia.lib.kh.net.ReadCookiesInterceptor;
import com.bridelia.lib.kh.net.SaveCookiesInterceptor;
import com.bridelia.network.lib.core.BrideliaHttpConfigManager;

import dalravex.util.Res;

import java.util.ArrayList;
import java.util.HashMap;

import okhttp3.Interceptor;

/**
 * <pre>
 *     desc   : config manager
 * </pre>
 */
public class KhConfigManager {

    // app application
    public static Application mApplication;

    /**
     * 初始化
     *
     * @param application application
     */
    public static void init(Application application){
        // Stored first because KHGoNextHelper launches screens and shows toasts through this
        // field.
        mApplication = application;
        Res.getInstance().setPackageName(R.class.getPackage().getName());

        // 配置okhttp拦截器
        ArrayList<Interceptor> interceptors = new ArrayList<Interceptor>();
        // Interceptors are added in this order: the request interceptor, then cookie saving, then
        // cookie reading.
        interceptors.add(new KhOkhttpInterceptor());        // 开户请求拦截器
        interceptors.add(new SaveCookiesInterceptor(application));          // 存cookie
        interceptors.add(new ReadCookiesInterceptor(application));          // 替换cookie

        // 配置url DEV UAT PROD(对应 开发测试库Dev、开发业务库Uat、生产库Prod)
        KHNetworkManager.getInstance().init(interceptors, BrideliaHttpConfigManager.Type.DEV, application.getAssets());
        // The second manager gets an empty string map instead of the interceptor list, also set to
        // DEV.
        KHJHNetworkManager.getInstance().init(new HashMap<String, String>(),BrideliaHttpConfigManager.Type.DEV, application.getAssets());

    }
}
