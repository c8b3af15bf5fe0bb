/*
 * Builds and checks a four-byte frame header: bytes 1 to 3 hold a 24-bit big-endian length, and
 * byte 0 holds their XOR as a check byte.
 */
package com.wellebex.armo.sdk.common.protocol;

import com.wellebex.armo.t2sdk.common.share.util.ByteArrayUtil;

public class T2Protocol {
	public static int checkT2Header(byte[] bytes, int offset) {
		int length = -1;
		// Returns -1 when fewer than four bytes remain or the check byte does not match. On a
		// match it zeroes the check byte in the caller's array before reading the length.
		if (bytes.length - offset >= 4 && bytes[offset] == (byte) (bytes[offset + 1] ^ bytes[offset + 2] ^ bytes[offset + 3])) {
			bytes[offset] = 0;
			length = ByteArrayUtil.byteArrayToInt_C(bytes, offset);
		}
		return length;
	}
	
	public static int checkT2Header(byte[] bytes) {
		int length = -1;
		if (bytes.length >= 4 && bytes[0] == (byte) (bytes[1] ^ bytes[2] ^ bytes[3])) {
			bytes[0] = 0;
			length = ByteArrayUtil.byteArrayToInt_C(bytes);
		}
		return length;
	}

	public static byte[] encodeLength(int length) {
		byte[] header = new byte[4];
		// Example: 300 gives 0x00, 0x01, 0x2C with check byte 0x2D. Any bits above the low 24 are
		// dropped.
		header[3] = (byte) (length & 255);
		header[2] = (byte) (length >> 8 & 255);
		header[1] = (byte) (length >> 16 & 255);
		int check = header[1] ^ header[2] ^ header[3];
		header[0] = (byte) check;
		return header;
	}
}
