/*
 * Receives speed-test results per address with time and error flag, or as one string map.
 */
package com.wellebex.armo.sdk.interfaces.net;

import com.wellebex.armo.sdk.common.config.NetworkAddr;

import java.util.Map;

/**
 * 站点测速结果回调
 */
public interface NetworkMeasureListener {
    void onSpeed(NetworkAddr networkAddr, long time, boolean isError);

    void onSpeed(Map<String, String> addrMap);
}
