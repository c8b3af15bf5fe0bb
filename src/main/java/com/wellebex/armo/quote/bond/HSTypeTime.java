/*
 * Holds one trading session as two 16-bit values, open time then close time, decoded from four
 * consecutive bytes.
 */
package com.wellebex.armo.quote.bond;

import com.wellebex.armo.t2sdk.common.share.util.ByteArrayTool;

public class HSTypeTime {

    public static final int LENGTH = 2 + 2;
    private short openTime;
    private short closeTime;

    public HSTypeTime(byte[] stream) {
        // Reads from offset 0 of stream.
        this(stream, 0);
    }

    public HSTypeTime(byte[] stream, int pos) {
        // Reads bytes pos to pos+3, which the caller must ensure exist because this constructor
        // does not check length.
        openTime = ByteArrayTool.byteArrayToShort(stream, pos);
        pos += 2;
        closeTime = ByteArrayTool.byteArrayToShort(stream, pos);

    }

    @Override
    public String toString() {
        return "HSTypeTime{" +
                "openTime=" + openTime +
                ", closeTime=" + closeTime +
                '}';
    }

    public short getOpenTime() {
        return openTime;
    }

    public void setOpenTime(short openTime) {
        this.openTime = openTime;
    }

    public short getCloseTime() {
        return closeTime;
    }

    public void setCloseTime(short closeTime) {
        this.closeTime = closeTime;
    }
}
