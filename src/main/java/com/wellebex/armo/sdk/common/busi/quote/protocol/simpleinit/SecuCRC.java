/*
 * Holds one market's type and code-table CRC and converts them to and from their 6-byte wire form:
 * 2 bytes of type followed by 4 bytes of CRC.
 */
package com.wellebex.armo.sdk.common.busi.quote.protocol.simpleinit;

import com.wellebex.armo.t2sdk.common.share.util.ByteArrayUtil;

/**
 * 市场校验信息（6 字节）：市场类型（无符号 short）和该市场代码表的 CRC（int）。
 */
public class SecuCRC {
    public static final int LENGTH = 6;

    public int marketType;
    public int crc;

    public SecuCRC(int marketType, int crc) {
        this.marketType = marketType;
        this.crc = crc;
    }

    public SecuCRC(byte[] data, int startPos) {
        marketType = ByteArrayUtil.byteArrayToUnsignedShort(data, startPos);
        crc = ByteArrayUtil.byteArrayToInt(data, startPos + 2);
    }

    public byte[] toByteArray() {
        byte[] b = new byte[LENGTH];
        // The cast keeps the low 16 bits, so types 0 to 65535 round-trip through the unsigned
        // read.
        System.arraycopy(ByteArrayUtil.shortToByteArray((short) marketType), 0, b, 0, 2);
        System.arraycopy(ByteArrayUtil.intToByteArray(crc), 0, b, 2, 4);
        return b;
    }
}
