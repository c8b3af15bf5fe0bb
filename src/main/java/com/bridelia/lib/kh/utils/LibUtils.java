package com.bridelia.lib.kh.utils;

import android.content.Intent;

import com.bridelia.lib.kh.commen.KhConfigManager;

public class LibUtils {

    /**
     * Sends a broadcast with action "com.bridelia.lib.kh". KhConfigManager.mApplication must already
     * be set.
     */
    public static void exitLib() {
        Intent intent = new Intent();
        intent.setAction("com.bridelia.lib.kh");
        KhConfigManager.mApplication.sendBroadcast(intent);
    }

}
