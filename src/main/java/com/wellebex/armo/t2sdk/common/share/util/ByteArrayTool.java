/*
 * Converts between Java primitives and raw byte arrays, reading 2, 4 or 8 bytes starting at a
 * given offset. The readers without a suffix read little-endian (first byte lowest), while the _C
 * readers and byteArrayToChar read big-endian (first byte highest). The single-argument overloads
 * delegate with offset 0. Every reader except byteArrayToCharForMacs returns 0 instead of throwing
 * when the array is null or too short from the offset. The two writers emit little-endian bytes,
 * so their output reads back through byteArrayToShort and byteArrayToInt.
 */
package com.wellebex.armo.t2sdk.common.share.util;

public final class ByteArrayTool {
	/**
	 * Byte widths of each primitive as stored in the arrays these methods read and write.
	 */
	public static final int LEN_SHORT = 2;
	public static final int LEN_INT = 4;
	public static final int LEN_FLOAT = 4;
	public static final int LEN_LONG = 8;


	public static int byteArrayToShort_unsigned(byte[] bytes, int offset) {
		if (bytes == null || offset + 2 > bytes.length) {
			return 0;
		} else {
			// Little-endian: {0x34, 0x12} gives 0x1234 = 4660, and masking with 0xff keeps each
			// byte in 0..255, so the result stays in 0..65535.
			return (short) (bytes[offset] & 0xff) + (((short) (bytes[offset + 1] & 0xff)) << 8);
		}
	}

	public static int byteArrayToShort_unsigned(byte[] bytes) {
		return byteArrayToShort_unsigned(bytes, 0);
	}

	// C format
	public static int byteArrayToShort_unsigned_C(byte[] bytes, int offset) {
		if (bytes == null || offset + 2 > bytes.length) {
			return 0;
		} else {
			// Big-endian: {0x12, 0x34} gives 0x1234 = 4660.
			return (((short) (bytes[offset] & 0xff)) << 8) + (short) (bytes[offset + 1] & 0xff);
		}
	}

	public static int byteArrayToShort_unsigned_C(byte[] bytes) {
		return byteArrayToShort_unsigned_C(bytes, 0);
	}

	public static short byteArrayToShort(byte[] bytes, int offset) {
		if (bytes == null || offset + 2 > bytes.length) {
			return 0;
		} else {
			// The outer short cast turns bit 15 into the sign, so {0xFF, 0xFF} gives -1 where the
			// unsigned variant gives 65535.
			return (short) ((short) (bytes[offset] & 0xff) + (((short) (bytes[offset + 1] & 0xff)) << 8));
		}
	}

	public static short byteArrayToShort(byte[] bytes) {
		return byteArrayToShort(bytes, 0);
	}

	// C format
	public static short byteArrayToShort_C(byte[] bytes, int offset) {
		if (bytes == null || offset + 2 > bytes.length) {
			return 0;
		} else {
			return (short) ((((short) (bytes[offset] & 0xff)) << 8) + (short) (bytes[offset + 1] & 0xff));
		}
	}

	public static short byteArrayToShort_C(byte[] bytes) {
		return byteArrayToShort_C(bytes, 0);
	}

	public static int byteArrayToInt(byte[] bytes, int offset) {
		if (bytes == null || offset + 4 > bytes.length) {
			return 0;
		} else {
			// The last byte is shifted into bits 24..31 in int arithmetic, so a set high bit makes
			// the result negative: {0, 0, 0, 0x80} gives Integer.MIN_VALUE.
			return ((short) (bytes[offset] & 0xff) + (((short) (bytes[offset + 1] & 0xff)) << 8)
					+ (((short) (bytes[offset + 2] & 0xff)) << 16) + (((short) (bytes[offset + 3] & 0xff)) << 24));
		}
	}

	public static int byteArrayToInt(byte[] bytes) {
		return byteArrayToInt(bytes, 0);
	}

	// C format
	public static int byteArrayToInt_C(byte[] bytes, int offset) {
		if (bytes == null || offset + 4 > bytes.length) {
			return 0;
		} else {
			// Big-endian mirror of byteArrayToInt: {0x12, 0x34, 0x56, 0x78} gives 0x12345678.
			return ((((short) (bytes[offset] & 0xff)) << 24) + (((short) (bytes[offset + 1] & 0xff)) << 16)
					+ (((short) (bytes[offset + 2] & 0xff)) << 8) + (((short) (bytes[offset + 3] & 0xff))));
		}
	}

	public static int byteArrayToInt_C(byte[] bytes) {
		return byteArrayToInt_C(bytes, 0);
	}

	public static long byteArrayToInt_unsigned(byte[] bytes, int offset) {
		if (bytes == null || offset + 4 > bytes.length) {
			return 0;
		} else {
			// Widening the top byte to long before the shift keeps bit 31 from acting as a sign
			// bit, so {0xFF, 0xFF, 0xFF, 0xFF} gives 4294967295 rather than -1.
			return ((short) (bytes[offset] & 0xff) + (((short) (bytes[offset + 1] & 0xff)) << 8)
					+ (((short) (bytes[offset + 2] & 0xff)) << 16) + (((long) ((short) (bytes[offset + 3] & 0xff))) << 24));
		}
	}

	public static long byteArrayToInt_unsigned(byte[] bytes) {
		return byteArrayToInt_unsigned(bytes, 0);
	}

	// C format
	public static long byteArrayToInt_unsigned_C(byte[] bytes, int offset) {
		if (bytes == null || offset + 4 > bytes.length) {
			return 0;
		} else {
			// The same widening is applied to the first byte, which is the most significant in
			// this big-endian order.
			return (((long) ((short) (bytes[offset] & 0xff))) << 24) + (((short) (bytes[offset + 1] & 0xff)) << 16)
					+ (((short) (bytes[offset + 2] & 0xff)) << 8) + (((short) (bytes[offset + 3] & 0xff)));
		}
	}

	public static long byteArrayToInt_unsigned_C(byte[] bytes) {
		return byteArrayToInt_unsigned_C(bytes, 0);
	}

	public static char byteArrayToChar(byte[] bytes, int offset) {
		if (bytes == null || offset + 2 > bytes.length) {
			return 0;
		} else {
			// Unlike byteArrayToShort, this reads big-endian: {0x00, 0x41} gives 'A'.
			return (char) (((((short) (bytes[offset] & 0xff)) << 8) + (short) (bytes[offset + 1] & 0xff)));
		}
	}

	/**
	 * 为MACS定制的方法
	 */
	public static char byteArrayToCharForMacs(byte[] bytes, int offset) {
		// Reads little-endian, the opposite of byteArrayToChar, and has no null or length check,
		// so a short array throws ArrayIndexOutOfBoundsException instead of returning 0.
		int lowerByte = bytes[offset] & 0xff;
		// Shifting the byte sign-extends negative values, and masking with 0xff00 drops those
		// extra high bits.
		int upperByte = bytes[offset + 1] << 8 & 0xff00;
		return (char) (upperByte | lowerByte);
	}

	public static char byteArrayToChar(byte[] bytes) {
		return byteArrayToChar(bytes, 0);
	}

	public static long byteArrayToLong(byte[] bytes, int offset) {
		if (bytes == null || offset + 8 > bytes.length) {
			return 0;
		} else {
			// Bytes from index 3 upward are widened to long before shifting, while the first three
			// fit in an int without reaching bit 31.
			return ((short) (bytes[offset] & 0xff) + (((short) (bytes[offset + 1] & 0xff)) << 8)
					+ (((short) (bytes[offset + 2] & 0xff)) << 16) + (((long) ((short) (bytes[offset + 3] & 0xff))) << 24)
					+ (((long) (short) (bytes[offset + 4] & 0xff)) << 32) + (((long) (short) (bytes[offset + 5] & 0xff)) << 40)
					+ (((long) (short) (bytes[offset + 6] & 0xff)) << 48) + (((long) (short) (bytes[offset + 7] & 0xff)) << 56));
		}
	}

	public static long byteArrayToLong(byte[] bytes) {
		return byteArrayToLong(bytes, 0);
	}

	public static float byteArrayToFloat(byte[] bytes, int offset) {
		// Reads the four bytes as little-endian IEEE 754 bits, so a null or short array yields 0
		// bits, which is 0.0f.
		return Float.intBitsToFloat(byteArrayToInt(bytes, offset));
	}

	public static byte[] shortToByteArray(short s) {
		byte[] targets = new byte[2];
		targets[0] = (byte) (s & 0xff);
		// The & 0xff after the arithmetic shift drops sign extension: -2 (0xFFFE) becomes {0xFE,
		// 0xFF}.
		targets[1] = (byte) (s >> 8 & 0xff);
		return targets;
	}

	public static byte[] intToByteArray(int iSource) {
		byte[] targets = new byte[4];
		// Writes the three low bytes, shifting right after each one, then the remaining byte last:
		// 0x12345678 becomes {0x78, 0x56, 0x34, 0x12}.
		for (int i = 0; i < targets.length - 1; i++) {
			targets[i] = (byte) (iSource & 0xff);
			iSource >>= 8;
		}
		targets[targets.length - 1] = (byte) (iSource & 0xff);
		return targets;
	}
}
