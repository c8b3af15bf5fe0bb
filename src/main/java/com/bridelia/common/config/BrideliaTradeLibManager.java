/*
 * Sets up the library's shared state at app start. It stores the application context and
 * configures the network layer for the chosen server environment. It then installs request
 * parameters and certificate checks, reads server settings from an asset, and opens the quote
 * socket before loading the code table. init with only the application uses the production
 * environment. The socket address comes from the quotaServer entry of bridelia_server.xml, so that
 * asset is parsed before connecting.
 */
package com.bridelia.common.config;

import android.app.Application;
import android.provider.Settings;

import com.bridelia.common.BrideliaAppSingleValueModel;
import com.bridelia.common.net.BrideliaUserParamFilter;
import com.bridelia.common.utils.CodeTableUtils;
import com.bridelia.common.utils.BrideliaConfigManager;
import com.bridelia.data.core.ConfigureManager;
import com.bridelia.data.core.HttpDelegate;
import com.bridelia.network.lib.core.BrideliaHttpConfigManager;
import com.bridelia.network.lib.core.BrideliaNetworkManager;
import com.bridelia.quota.core.SocketManager;

import java.io.IOException;
import java.util.HashMap;

public class BrideliaTradeLibManager {
    private Application mApplication;
    /**
     * Environment codes accepted by init(Application, String); any other value leaves type null
     * when it is passed on.
     */
    private final static String DEV="1";
    private final static String STAGING="2";
    private final static String PRODUCTION="3";
    private final static String PRE_PRODUCTION="4";

    public void init(Application application) {
        init(application, PRODUCTION);
    }

    public void init(Application application, String serviceType) {
        mApplication = application;
        BrideliaAppSingleValueModel.instance().setContext(mApplication);

        // 注入配置（含行情服务器地址，码表请求经它发出）
        intConfig(serviceType);

        // 初始化系统参数表
        CodeTableUtils.initCodeTable(application);
    }

    private void intConfig(String serviceType) {


        BrideliaHttpConfigManager.Type type = null;

        // A null serviceType makes this switch throw NullPointerException.
        switch (serviceType) {
            case DEV:
                type = BrideliaHttpConfigManager.Type.DEV;
                break;
            case STAGING:
                type = BrideliaHttpConfigManager.Type.STAGING;
                break;
            case PRODUCTION:
                type = BrideliaHttpConfigManager.Type.PRODUCTION;
                break;
            case PRE_PRODUCTION:
                type = BrideliaHttpConfigManager.Type.PRE_PRODUCTION;
                break;
        }

        // Default parameters handed to the network manager; clientToken is taken from the shared
        // model as it is at this moment.
        HashMap<String, String> params = new HashMap<>();
        params.put("accessToken", "");
        params.put("version", "4.6.0");
        params.put("client", "android");
        params.put("productId", "CP140813001");
        params.put("clientToken", BrideliaAppSingleValueModel.instance().clientTokenValue);
        BrideliaNetworkManager.getInstance().init(params,
                type, mApplication.getAssets());

        // 验证证书 初始化全局上下文
        BrideliaHttpConfigManager.getInstance().setCotext(mApplication);
        BrideliaHttpConfigManager.getInstance().setNeedsVerifyHttpsServer(true);

        // Loads the public.cer asset for the HTTP delegate and turns on server verification.
        // BrideliaUserParamFilter is installed to add session and client fields to
        // ConfigureManager requests.
        HttpDelegate.setAppContext(mApplication.getApplicationContext(),"public.cer");
        ConfigureManager.getInstance().setNeedsVerifyHttpsServer(true);
        ConfigureManager.getInstance().setParamFilter(new BrideliaUserParamFilter());
        BrideliaAppSingleValueModel.instance().androidId = Settings.Secure.getString(mApplication.getContentResolver(),
                Settings.Secure.ANDROID_ID);
        try {
            // An IOException opening or reading bridelia_server.xml is only printed, and init
            // finishes without that configuration.
            BrideliaConfigManager.getInstance().saxParserXML(mApplication.getAssets().open("bridelia_server.xml"));
        } catch (IOException e) {
            e.printStackTrace();
        }
        // 行情服务器地址
        String[] quota = String.valueOf(BrideliaConfigManager.getInstance().getConfg().get("quotaServer")).split(":");
        SocketManager.host = quota[0];
        SocketManager.port = Integer.parseInt(quota[1]);
        SocketManager.doConnect();
    }
}
