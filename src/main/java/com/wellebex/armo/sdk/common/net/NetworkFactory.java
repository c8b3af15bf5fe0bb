/*
 * Hands out NetworkManager instances backed by NetworkService. One is a lazily built shared
 * instance, given the regular and JY address lists from DtkConfig when it is first built. The
 * other is a fresh instance on every call.
 */
package com.wellebex.armo.sdk.common.net;

import com.wellebex.armo.sdk.common.config.DtkConfig;
import com.wellebex.armo.sdk.interfaces.net.NetworkManager;

/**
 * 网络工厂类
 *
 */
public class NetworkFactory {
	
	private static NetworkManager sharedManager = null;
	
	private NetworkFactory(){
		sharedManager = new NetworkService();
		sharedManager.setNetworkAddrList(DtkConfig.getInstance().getNetworkAddrs());
		sharedManager.setJYNetworkAddrList(DtkConfig.getInstance().getMJYAddrs());
	}
	/**
	 * 获取共享的NetworkManager
	 * @return NetworkManager对象
	 */
	public static synchronized NetworkManager getStaticNetManager(){
		if (sharedManager == null){
			sharedManager = new NetworkService();
			sharedManager.setNetworkAddrList(DtkConfig.getInstance().getNetworkAddrs());
			sharedManager.setJYNetworkAddrList(DtkConfig.getInstance().getMJYAddrs());
		}
		return sharedManager;
	}
	/**
	 * 生成新的NetworkManager
	 * @return NetworkManager对象
	 */
	public static NetworkManager getNetManager(){
		// No addresses are set here, so the caller must add them, as SpeedTestThread does.
		return new NetworkService();
	}
}
