/*
 * Wraps the Des3 encrypt and decrypt calls in Base64 text, with a shared instance in des3Filter.
 */
package com.wellebex.winner.tools;

import Decoder.BASE64Decoder;
import Decoder.BASE64Encoder;

import com.wellebex.common.utils.Des3;

import java.io.IOException;

/**
 * DES3加密，解密
 */
public class Des3Filter {

	public static Des3Filter des3Filter = new Des3Filter();

	public Des3Filter() {

	}

	public String encode(String strFlter) {
		byte[] bytCode = Des3.encryptMode(strFlter.getBytes());
		BASE64Encoder coder = new BASE64Encoder();
		String strEnFilter = coder.encodeBuffer(bytCode);
		return strEnFilter;
	}

	/**
	 * If Base64 decoding throws IOException the input comes back unchanged; both directions
	 * convert strings with the platform default charset.
	 */
	public String decode(String strEncode) {
		try {
			BASE64Decoder coder = new BASE64Decoder();
			byte[] cod = coder.decodeBuffer(strEncode);
			strEncode = new String(Des3.decryptMode(cod));
		} catch (IOException e) {
		}
		return strEncode;
	}
}
