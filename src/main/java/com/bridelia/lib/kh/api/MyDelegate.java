/*
 * Fetches server time: the constructor binds a KhService proxy to a fixed HTTPS base URL through
 * KHJHNetworkManager. getServerTime sends GET machineTime.do through the inherited
 * mKHNetworkManager and adds the returned value to mCalls.
 */
package com.bridelia.lib.kh.api;

import com.bridelia.lib.kh.net.KHJHHttpDelegate;
import com.bridelia.lib.kh.net.KHJHNetworkManager;
import com.bridelia.network.lib.core.IBrideliaOnResultListener;

public class MyDelegate extends KHJHHttpDelegate {

    private KhService service;

    public MyDelegate() {
        service = KHJHNetworkManager.getCustomUrlService(KhService.class, "https://www.securities-server.example/");
    }

    public void getServerTime(IBrideliaOnResultListener iBrideliaOnResultListener) {
        mCalls.add(mKHNetworkManager.doHttpRequest(service.getServerTime(), iBrideliaOnResultListener));
    }
}
