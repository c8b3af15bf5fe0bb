/*
 * Abstract callback whose onNetResponse receives each network reply as an INetworkEvent.
 */
package com.wellebex.armo.sdk.interfaces.net;

import com.wellebex.armo.sdk.interfaces.event.INetworkEvent;

/**
 * 网络应答回调
 */
public abstract class NetworkListener {
    public abstract void onNetResponse(INetworkEvent event);
}
