/*
 * Gives each installation a random UUID that is generated once, committed to the "device_id.xml"
 * preferences and read back afterwards. The UUID is static, so every instance returns the same
 * value.
 */
package com.wellebex.winner.tools;

import android.Manifest;
import android.content.Context;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.provider.Settings;
import android.support.v4.content.ContextCompat;
import android.telephony.TelephonyManager;

import java.util.UUID;

public class DeviceUuidFactory {
	
	private static DeviceUuidFactory instance ;
	
	protected static final String PREFS_FILE = "device_id.xml";
	protected static final String PREFS_DEVICE_ID = "device_id";
	protected static UUID uuid;
	protected String androidId;
	protected String deviceId;
	protected String macId;
	
	public static DeviceUuidFactory getInstance(Context context){
		if(instance == null){
			instance = new DeviceUuidFactory(context);
		}
		return instance;
	}

	/**
	 * Once uuid is loaded the preference lookup is skipped. androidId and deviceId are filled only
	 * on the run that creates a new UUID, stay null when it is read back, and do not feed into it.
	 */
	private DeviceUuidFactory(Context context) {
		if (uuid == null) {
			synchronized (DeviceUuidFactory.class) {
				final SharedPreferences prefs = context.getSharedPreferences(PREFS_FILE, 0);
				final String id = prefs.getString(PREFS_DEVICE_ID, null);

				if (id != null) {
					// Use the ids previously computed and stored in the prefs file
					uuid = UUID.fromString(id);

				} else {
					androidId = Settings.Secure.getString(context.getContentResolver(), Settings.Secure.ANDROID_ID);
					
					// Without READ_PHONE_STATE the device id becomes an empty string instead of a
					// TelephonyManager query.
					if(ContextCompat.checkSelfPermission(context,Manifest.permission.READ_PHONE_STATE) != PackageManager.PERMISSION_GRANTED){
						deviceId = "";
					}else {
						final TelephonyManager tm = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
						deviceId = tm.getDeviceId();
					}
					
					// Generate a random UUID and store it in the prefs file
					uuid = UUID.randomUUID();
					
					// commit() writes synchronously, so the id is saved before the constructor
					// returns.
					prefs.edit().putString(PREFS_DEVICE_ID, uuid.toString()).commit();
				}
			}
		}
	}
	
	/**
	 * 返回当前设备的UUID。
	 * 该UUID随机生成并保存在偏好设置文件中，
	 * 注意，如果重新安装了，UUID并不一致
	 *            
	 * @return a UUID string stored for this installation.
	 */
	public String getDeviceUuid() {
		return uuid.toString();
	}
	
	public String getDeviceId(){
		return deviceId;
	}
	
	/**
	 * Returns the same stored UUID as getDeviceUuid, as a UUID object.
	 */
	public UUID getAndroidId(){
		return uuid;
	}
}
