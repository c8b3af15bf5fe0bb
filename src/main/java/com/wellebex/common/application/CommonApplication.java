/*
 * Gates startup on a signature. init hashes the package name plus a fixed suffix with SHA-256, and
 * only when the caller's sign equals that hex digest does it store the Application and then set up
 * the database and the global configuration. getApplication throws until that has happened.
 */
package com.wellebex.common.application;

import android.app.Application;

import com.wellebex.common.utils.LogUtils;

import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

public class CommonApplication implements ApplicationInterface{

	private static volatile boolean initialized = false;

	public static void init(Application application, String sign){

		// EncryptSHA256 yields null if SHA-256 is unavailable, and sign.equals(null) is false, so
		// init then takes the failure branch.
		String signValue = EncryptSHA256(application.getPackageName()+"Examplesoft");
		if (null != sign && sign.equals(signValue)){
			// A second call with a valid sign does nothing, so the database and configuration are
			// set up at most once.
			if (initialized){
			}else{
				initialized = AppHolder.setApplication(application);
				LogUtils.e("CommonApplication--->>", "CommonApplication  初始化完成....");
				AppHolder.initDatabase();
				AppHolder.initHsConfig();
			}
		}else{
			LogUtils.e("CommonApplication--->>", "CommonApplication 校验不通过 初始化失败....");
		}
	}

	public static Application getApplication(){
		if (!initialized){
			throw new IllegalStateException("CommonApplication 尚未初始化");
		}
		return AppHolder.getApplication();
	}

	public static String EncryptSHA256(String info){
		byte[] digesta = null;

		String ret = null;
		try {
			MessageDigest alga = MessageDigest.getInstance("SHA-256");
			alga.update(info.getBytes());
			digesta = alga.digest();
			ret = bytes2Hex(digesta);
		} catch (NoSuchAlgorithmException ex) {

		}
		return ret;
	}


	public static String bytes2Hex(byte[] byteArray) {

		String strDigest = "";
		for (int i = 0; i < byteArray.length; i++) {
			// Masking with 0xFF maps a negative byte into 0–255: -1 becomes 255 and prints as
			// "ff", while 0x0A prints as "a" and is padded to "0a". A 32-byte digest therefore
			// gives 64 characters.
			String hexAux = Integer.toHexString(byteArray[i] & 0xFF);

			if (hexAux.length() == 1) {
				strDigest += "0";
			}
			strDigest += hexAux;
		}

		return strDigest;

	}
}
