package com.wellebex.winner.business.utils;

import android.util.Base64;

import java.security.Key;

import javax.crypto.Cipher;
import javax.crypto.spec.IvParameterSpec;
import javax.crypto.spec.SecretKeySpec;

/**
 * AES（ECB/PKCS5Padding）加密，加密结果以 BASE64 字串返回
 */

public class AES {
	private Cipher encryptCipher = null;// 加密实例
	private Cipher decryptCipher = null;// 解密实例

	/**
	 * 初始化类实例
	 * 
	 * @param secret
	 *            密钥字符串
	 * @throws Exception
	 */
	public AES(String secret) throws Exception {
		byte secretBytes[] = secret.getBytes("UTF-8");
		Key key = new SecretKeySpec(secretBytes, "AES");// 使用 secretBytes 构造密钥
		encryptCipher = Cipher.getInstance("AES/ECB/PKCS5Padding");// 创建加密密码实例
		decryptCipher = Cipher.getInstance("AES/ECB/PKCS5Padding");// 创建解密密码实例
		IvParameterSpec iv = new IvParameterSpec(secretBytes);

		// 初始化Cipher类 2个参数encrypt_mode、decrypt_mode
		encryptCipher.init(Cipher.ENCRYPT_MODE, key);
		decryptCipher.init(Cipher.DECRYPT_MODE, key);
	}

	/**
	 * 加密字串,加密后base64编码
	 * 
	 * @param info
	 *            需要加密的内容
	 * @return 加密内容后的密文,BASE64编码
	 * @throws Exception
	 */
	public String encrypt(String info) throws Exception {

		byte[] bankCode = null;

		bankCode = encryptCipher.doFinal(info.getBytes("UTF-8")); // 加密内容

		String entc = Base64
				.encodeToString(bankCode, Base64.DEFAULT).replaceAll("\r\n", "");
		return entc;
	}
}
