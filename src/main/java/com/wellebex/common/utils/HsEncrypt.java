package com.wellebex.common.utils;

import android.content.Context;
import android.util.Base64;

import java.io.InputStream;

/**
 * Encoding helpers for config data.
 * <p>
 * The packaged raw configs of this build are plain text, so
 * {@link #decodeResourceReturnInputSource(Context, int)} only opens the resource and does no
 * decoding; {@link #encode(byte[])} likewise keeps data as plain bytes, matching
 * {@link FileUtils}, which reads its file back as plain UTF-8.
 */
public class HsEncrypt {

	/** Base64 without line breaks. */
	public static byte[] base64Encode(byte[] data) {
		return Base64.encode(data, Base64.NO_WRAP);
	}

	/** Bytes to store for a config file (kept as plain text). */
	public static byte[] encode(byte[] data) {
		return data == null ? new byte[0] : data.clone();
	}

	/** Opens the raw resource; null when it cannot be opened. */
	public static InputStream decodeResourceReturnInputSource(Context context, int rawId) {
		try {
			return context.getResources().openRawResource(rawId);
		} catch (Exception e) {
			LogUtils.e("HsEncrypt", "raw resource " + rawId + " not found");
			return null;
		}
	}
}
