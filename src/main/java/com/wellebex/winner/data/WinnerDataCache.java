/*
 * Keeps string-keyed values in an in-memory map and stores the access token from the reply to an
 * HTTP init request sent by update. Reads check the map first. When the key is absent, they read a
 * serialized object from the app's private file of the same name instead. Any failure on that path
 * yields null, and getString turns null into the caller's default.
 */
package com.wellebex.winner.data;

import android.content.Context;

import com.wellebex.winner.network.http.HsHttpResponse;
import com.wellebex.winner.network.http.HttpNetworkListener;
import com.wellebex.winner.network.http.WinnerNetManager;
import com.wellebex.winner.network.http.packet.WebInitPacket;
import com.wellebex.winner.network.http.packet.WebPacket;

import java.io.FileInputStream;
import java.io.ObjectInputStream;
import java.util.HashMap;
import java.util.Map;

public class WinnerDataCache {

	/** tdc token **/
	public static final String KEY_TDC_TOKEN = "tdc_token";

	private Object lock = new Object();

	private Context context;
	private Map<String, Object> map = new HashMap<String, Object>();

	public WinnerDataCache(Context context) {
		this.context = context;
	}

	public void load() {
	}

	public void update() {
		WebPacket packet = new WebInitPacket();
		// Sender id 100 tags this request so that the listener below handles only its own
		// response.
		packet.setSenderId(100);
		WinnerNetManager.getInstance().sendHttp(packet, httplistener);
	}

	private HttpNetworkListener httplistener = new HttpNetworkListener() {

		@Override
		public void onHttpResponse(HsHttpResponse httpResponse) {
			if (httpResponse.getSenderId() == 100) {
				WebInitPacket packet = new WebInitPacket(httpResponse);
				map.put(KEY_TDC_TOKEN, packet.getAccessToken());
			}
		}
	};

	public String getString(String key, String defVal) {
		Object obj = getObject(key);
		if (obj != null)
			return obj.toString();
		return defVal;
	}

	public Object getObject(String key) {
		// Using containsKey means a key stored with a null value returns null without falling back
		// to the file.
		if (map.containsKey(key)) {
			return map.get(key);
		} else {
			return getObjectFromFile(key);
		}
	}

	private Object getObjectFromFile(String key) {
		Object result = null;
		try {
			FileInputStream fis = context.openFileInput(key);
			try {
				ObjectInputStream ois = new ObjectInputStream(fis);
				result = ois.readObject();
				ois.close();
			} finally {
				fis.close();
			}
		} catch (Exception e) {
			// A missing file, a read error or an unknown class all end here and give null.
			result = null;
		}
		return result;
	}

}
