/*
 * Byte conversions for the binary quote protocol. Reads of short, int, long and float and the
 * short and int writes are passed straight to ByteArrayTool; char and long writes are built here
 * low byte first, float writes reuse the int layout of the float's raw bits, and bytesToString
 * cuts fixed-width text fields.
 */
package com.wellebex.armo.t2sdk.common.share.util;

import java.io.UnsupportedEncodingException;

/**
 * 行情二进制协议的字节转换（低字节在前；_C 结尾的为高字节在前）。读取部分与
 * {@link ByteArrayTool} 相同，这里补上写入和字符串转换。
 */
public final class ByteArrayUtil {
    /**
     * Field widths in bytes; a float takes the same 4 bytes as an int because floatToByteArray
     * writes its int bits.
     */
    public static final int LEN_SHORT = 2;
    public static final int LEN_INT = 4;
    public static final int LEN_FLOAT = 4;
    public static final int LEN_LONG = 8;

    private ByteArrayUtil() {
    }

    public static short byteArrayToShort(byte[] bytes, int offset) {
        return ByteArrayTool.byteArrayToShort(bytes, offset);
    }

    public static short byteArrayToShort(byte[] bytes) {
        return ByteArrayTool.byteArrayToShort(bytes, 0);
    }

    public static int byteArrayToUnsignedShort(byte[] bytes, int offset) {
        return ByteArrayTool.byteArrayToShort_unsigned(bytes, offset);
    }

    public static int byteArrayToInt(byte[] bytes, int offset) {
        return ByteArrayTool.byteArrayToInt(bytes, offset);
    }

    public static int byteArrayToInt(byte[] bytes) {
        return ByteArrayTool.byteArrayToInt(bytes, 0);
    }

    public static int byteArrayToInt_C(byte[] bytes, int offset) {
        return ByteArrayTool.byteArrayToInt_C(bytes, offset);
    }

    public static int byteArrayToInt_C(byte[] bytes) {
        return ByteArrayTool.byteArrayToInt_C(bytes, 0);
    }

    public static long byteArrayToUnsignedInt(byte[] bytes, int offset) {
        return ByteArrayTool.byteArrayToInt_unsigned(bytes, offset);
    }

    public static long byteArrayToLong(byte[] bytes, int offset) {
        return ByteArrayTool.byteArrayToLong(bytes, offset);
    }

    public static long byteArrayToLong(byte[] bytes) {
        return ByteArrayTool.byteArrayToLong(bytes, 0);
    }

    public static float byteArrayToFloat(byte[] bytes, int offset) {
        return ByteArrayTool.byteArrayToFloat(bytes, offset);
    }

    public static float byteArrayToFloat(byte[] bytes) {
        return ByteArrayTool.byteArrayToFloat(bytes, 0);
    }

    public static byte[] shortToByteArray(short s) {
        return ByteArrayTool.shortToByteArray(s);
    }

    /** 两字节，低字节在前 */
    public static byte[] charToByteArray(char c) {
        // Example: 0x1234 gives {0x34, 0x12}.
        return new byte[] { (byte) (c & 0xff), (byte) (c >> 8 & 0xff) };
    }

    public static byte[] intToByteArray(int i) {
        return ByteArrayTool.intToByteArray(i);
    }

    /** 八字节，低字节在前 */
    public static byte[] longToByteArray(long l) {
        // Each pass takes the low 8 bits and shifts right; the arithmetic shift fills with sign
        // bits but only low bytes are kept, so -1 gives eight 0xFF bytes and 0x0102 gives 02 01
        // then six zeros.
        byte[] b = new byte[8];
        for (int i = 0; i < 8; i++) {
            b[i] = (byte) (l & 0xff);
            l >>= 8;
        }
        return b;
    }

    public static byte[] floatToByteArray(float f) {
        // The raw IEEE 754 bits are written as an int, so 1.0f goes out as int 0x3F800000.
        return intToByteArray(Float.floatToIntBits(f));
    }

    /**
     * 取定长字符串：遇到 0 字节截止，按 GBK 解码（行情代码和名称的编码）。
     */
    public static String bytesToString(byte[] buf, int offset, int len) {
        // A null buffer, an offset at or past the end, or a non-positive length give an empty
        // string.
        if (buf == null || offset >= buf.length || len <= 0) {
            return "";
        }
        // The end is clamped to the buffer and scanning stops at the first 0 byte: bytes "AB\0\0"
        // with length 4 give "AB".
        int end = Math.min(buf.length, offset + len);
        int stop = offset;
        while (stop < end && buf[stop] != 0) {
            stop++;
        }
        try {
            return new String(buf, offset, stop - offset, "GBK");
        } catch (UnsupportedEncodingException e) {
            // If the runtime lacks GBK, the platform default charset decodes the same bytes.
            return new String(buf, offset, stop - offset);
        }
    }
}
