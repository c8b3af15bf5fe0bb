/*
 * Measures server latency in two ways and checks device connectivity. calNetworkSpeed starts one
 * SpeedTestThread per address and returns at once; results arrive later through the speed-test
 * listeners. calGmSpeed blocks on the native helper and reports a single map from complete address
 * to delay string. isNetworkAvailable queries ConnectivityManager through the context held by
 * DtkConfig.
 */
package com.wellebex.armo.sdk.common.util;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

import com.wellebex.armo.sdk.common.config.DtkConfig;
import com.wellebex.armo.sdk.common.config.NetworkAddr;
import com.wellebex.armo.sdk.common.net.NetworkService;
import com.wellebex.armo.sdk.interfaces.net.NetworkMeasureListener;
import com.wellebex.hst2sdk.T2SDKNativeHelper;
import com.wellebex.hst2sdk.item.NetworkSpeedResult;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

/**
 * 功  能: 网络辅助工具<br>
 *
 */
public class NetworkUtils {
	/**
	 * 计算网络连接速度
	 */
	public static void calNetworkSpeed(List<NetworkAddr> networkList,
			final NetworkMeasureListener listener) {
		// A null listener ends this method, whereas calGmSpeed still measures and only skips the
		// callback. An empty list starts no thread and never calls the listener.
		if (networkList == null || listener == null) {
			return;
		}
		final Map<Integer, NetworkAddr> sentAddrs = new ConcurrentHashMap<Integer, NetworkAddr>();
		final Map<Integer, Long> sentTimes = new ConcurrentHashMap<Integer, Long>();
		// Each address gets its own NetworkService and thread, all sharing the two concurrent maps
		// keyed by event id. Results arrive later through the listener.
		for (int i = 0; i < networkList.size(); i++) {

			final NetworkService service = new NetworkService();
			service.setCutEnable(true);
			final NetworkAddr item = networkList.get(i);

			Thread thread = new SpeedTestThread(service,
					item, sentAddrs, sentTimes, listener);
			thread.start();
		}
	}
	/**
	 * 计算交易国密下的网络时延
	 */
	public static void calGmSpeed(List<NetworkAddr> networkList, int timeOut, final NetworkMeasureListener listener) {
		if (networkList == null || networkList.isEmpty()) {
			return;
		}
		ArrayList<String> ivpValue = new ArrayList<String>();
		//原始连接列表与最终结果列表的映射
		HashMap<String, String> resultMap = new HashMap<String, String>();
		for (int i = 0; i < networkList.size(); i++) {
			NetworkAddr item = networkList.get(i);
			// Each probe key has the form ip:gmSslPort, the same string later used to look up the
			// native results; for example host h with port 9000 gives "h:9000".
			ivpValue.add(item.getIp() + ":" + (int) item.getGmSslPort());
			//初始化
			resultMap.put(item.getCompleteAddr(), "--");
		}
		String request = "";
		for (String connStr:ivpValue) {
			request+=connStr.replace(":", ",")+",";
		}
		T2SDKNativeHelper.init(DtkConfig.getInstance().getApplicationContext());
		Map<String, NetworkSpeedResult> networkSpeedResult = T2SDKNativeHelper.getMultiNetworkSpeed(ivpValue, timeOut);
		// With no results, every address keeps the placeholder "--".
		if (networkSpeedResult.size() == 0) { // 说明没有取到服务器测速结果
			if (listener!=null) {
				listener.onSpeed(resultMap);
			}
		} else {
			String ip_port;
			for (int i = 0; i < ivpValue.size(); i++) {
				NetworkSpeedResult netSpeed = networkSpeedResult.get(ivpValue.get(i));
				ip_port= netSpeed.getIp() + ":" + netSpeed.getPort();
				for (String key:resultMap.keySet()) {
					String[] keyValues = key.split(":");
					// Each complete-address key must split on ':' into at least six fields. Its
					// first and sixth fields are compared with the result's ip:port, so all
					// entries sharing that pair receive the same delay.
					if ((keyValues[0] + ":" + keyValues[5]).equals(ip_port)) {
						resultMap.put(key, netSpeed.getNetDelay()+"");
					}
				}
			}
			if (listener!=null) {
				listener.onSpeed(resultMap);
			}
		}
	}

	/**
	 * 检测网络是否可用
	 * @return 网络可用True，不可用False
	 */
	public static boolean isNetworkAvailable(){
		boolean isOn = false;
		Context context = DtkConfig.getInstance().getApplicationContext();
		if (context != null) {
			ConnectivityManager connectivity = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
			if (connectivity == null) {
				isOn = false;
			} else {
				NetworkInfo info;
				info = connectivity.getActiveNetworkInfo();
				// No active network counts as unavailable, as does a missing context or
				// ConnectivityManager.
				isOn = info == null ? false : info.isConnected();
			}
		} else {
			isOn = false;
		}
		return isOn;
	}
}
