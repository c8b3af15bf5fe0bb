/*
 * Holds the fixed 28-byte head of one market-monitor event: an event id, a reserved short, a time,
 * an 8-byte security code, four single-byte fields and two int values. The byte constructor reads
 * these in wire order from the given position, and the static length tells callers how far to skip
 * past the head. The packet classes use the two scale bytes as powers of ten applied to value1 and
 * value2.
 */
package com.wellebex.armo.quote.marketmonitor;

import com.wellebex.armo.quote.CodeInfo;
import com.wellebex.armo.t2sdk.common.share.util.ByteArrayUtil;

/**
 * 市场实时监控
 *
 */
public class MarketEvent {

    /**
     * Sums the head as 2 id + 2 reserved + 4 time + 8 code + four 1-byte fields + 8 for the two
     * ints = 28, which matches what the byte constructor consumes; the value is shared by every
     * instance.
     */
    private static int length = 4 + 8 + 1 + 1 + 1 + 1 + 2 + 2 + 8;

    private short eventID; //实时监控ID

    private short reserved; //占位

    private int time;

    private CodeInfo codeinfo;

    private byte direction; //颜色

    private byte valueCount;

    private byte value1Scale;

    private byte value2Scale;

    private int value1;

    private int value2;

    public MarketEvent(byte[] binaryData, int position) {
        super();

        eventID = ByteArrayUtil.byteArrayToShort(binaryData, position);
        position += 2;

        reserved = ByteArrayUtil.byteArrayToShort(binaryData, position);
        position += 2;

        time = ByteArrayUtil.byteArrayToInt(binaryData, position);
        position += 4;

        try {
			// The code takes 8 bytes; a failure here is printed, and parsing goes on with codeinfo
			// null.
			codeinfo = new CodeInfo(binaryData, position);
			position += 8;
		} catch (Exception e) {
			e.printStackTrace();
		}

        // Each remaining single-byte field is read with position++ and takes exactly one byte.
        direction = binaryData[position++];

        valueCount = binaryData[position++];

        // These are signed bytes, so a scale of -2 multiplies value1 by 10^-2 when the packets
        // apply it (12345 becomes about 123.45).
        value1Scale = binaryData[position++];
        value2Scale = binaryData[position++];

        value1 = ByteArrayUtil.byteArrayToInt(binaryData, position);
        position += 4;

        value2 = ByteArrayUtil.byteArrayToInt(binaryData, position);
        position += 4;
    }

    public MarketEvent() {
        super();
    }

    public MarketEvent(short eventID, short reserved, int time, CodeInfo codeinfo, byte direction,
            byte valueCount, byte value1Scale, byte value2Scale, int value1, int value2) {
        super();
        this.eventID = eventID;
        this.reserved = reserved;
        this.time = time;
        this.codeinfo = codeinfo;
        this.direction = direction;
        this.valueCount = valueCount;
        this.value1Scale = value1Scale;
        this.value2Scale = value2Scale;
        this.value1 = value1;
        this.value2 = value2;
    }

    public short getEventID() {
        return eventID;
    }

    public void setEventID(short eventID) {
        this.eventID = eventID;
    }

    public short getReserved() {
        return reserved;
    }

    public void setReserved(short reserved) {
        this.reserved = reserved;
    }

    public int getTime() {
        return time;
    }

    public void setTime(int time) {
        this.time = time;
    }

    public CodeInfo getCodeinfo() {
        return codeinfo;
    }

    public void setCodeinfo(CodeInfo codeinfo) {
        this.codeinfo = codeinfo;
    }

    public byte getDirection() {
        return direction;
    }


    public byte getValueCount() {
        return valueCount;
    }

    public void setValueCount(byte valueCount) {
        this.valueCount = valueCount;
    }

    public byte getValue1Scale() {
        return value1Scale;
    }

    public void setValue1Scale(byte value1Scale) {
        this.value1Scale = value1Scale;
    }

    public byte getValue2Scale() {
        return value2Scale;
    }

    public void setValue2Scale(byte value2Scale) {
        this.value2Scale = value2Scale;
    }

    public int getValue1() {
        return value1;
    }

    public void setValue1(int value1) {
        this.value1 = value1;
    }

    public int getValue2() {
        return value2;
    }

    public void setValue2(int value2) {
        this.value2 = value2;
    }

    public static int getLength() {
        return length;
    }
}
