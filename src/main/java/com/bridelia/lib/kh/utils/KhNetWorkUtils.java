/*
 * Returns true as soon as any network known to the ConnectivityManager reports connected, and
 * false when none does.
 */
package com.bridelia.lib.kh.utils;

import android.app.Application;
import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

public class KhNetWorkUtils {
	
    public static boolean isConnected(Application app) {
        ConnectivityManager cm;
        // Needs the ACCESS_NETWORK_STATE permission for this lookup.
        cm = (ConnectivityManager) app.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo[] networkInfos = cm.getAllNetworkInfo();
        boolean isConnected = false;
        for (NetworkInfo info : networkInfos) {
            if (info.isConnected()) {
                isConnected = info.isConnected();
                break;
            }
        }
        return isConnected;
    }
    
}
