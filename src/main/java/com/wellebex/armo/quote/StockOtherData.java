/*
 * Holds one after-hours trade snapshot and converts it to and from a fixed-size byte record. There
 * are two layouts: with useInt64 the three volumes take 8 bytes each, otherwise 4 bytes each. Time
 * and second take 2 bytes each, data1 and data2 take 4 bytes each, and tradeState shares the first
 * byte of data1 rather than having its own slot. The flag given to the constructor fixes the
 * layout toByteArray later writes, while the static getLength reads the protocol type from
 * DtkConfig instead.
 */
package com.wellebex.armo.quote;

import com.wellebex.armo.sdk.common.config.DtkConfig;
import com.wellebex.armo.t2sdk.common.share.util.ByteArrayTool;
import com.wellebex.armo.t2sdk.common.share.util.ByteArrayUtil;

/**
 * 股票盘后数据类
 */
public class StockOtherData{
	/**
	 * 2 (time) + 2 (second) + 3 * 4 for the volumes + 4 (data1) + 4 (data2) = 24 bytes; with
	 * 8-byte volumes the same sum gives the 36 of LENGTH_INT64.
	 */
	public static final int LENGTH = 24;
	/**64位版本的长度*/
	public static final int LENGTH_INT64 = 36;

	/**
	 * 是否使用64位数据
	 */
	private boolean useInt64 = false;

	/**
     * 时间
     */
    private int time;
    /**
     * 时间(深交所为时分）
     */
    private short second;

    /**
     * 盘后最新成交量
     */
    private long current;

    /**
     * 盘后买入成交量
     */
    private long outside;

    /**
     * 盘后卖出成交量
     */
    private long inside;

    /**
     * 盘后数据标志(深交所)
     */
    private byte tradeState;

    /**
     * 最新成交/卖价差
     */
    private int data1;

    /**
     * 累积成交额/买价差
     */
    private int data2;
    /**
     * Leaves useInt64 false, so toByteArray on such an object produces the 24-byte layout.
     */
    public StockOtherData(){
    }
    /**根据给出的内容构建对象
     * @param buf 要解析的数据
     * @param offset 在数据中的起始位置
     * @throws Exception
     */
    public StockOtherData(byte[] buf, int offset,boolean useInt64) throws Exception {
        // Checks that the whole fixed record fits from offset before reading anything; a null buf
        // fails here with a NullPointerException.
        if(buf.length<offset+(useInt64?LENGTH_INT64:LENGTH)) {
            throw new Exception("Can't Construct StockOtherData Object");
        }else{
                this.useInt64 = useInt64;
        	int pos = offset;
            // time is read as a signed 2-byte value and widened to int, so only 16 bits come from
            // the buffer.
            time= ByteArrayUtil.byteArrayToShort(buf,pos);
            pos += 2;
            second = ByteArrayUtil.byteArrayToShort(buf,pos);
            pos += 2;
            if(this.useInt64){
                current = ByteArrayTool.byteArrayToLong(buf,pos);
                pos += 8;
                outside = ByteArrayTool.byteArrayToLong(buf,pos);
                pos += 8;
                inside = ByteArrayTool.byteArrayToLong(buf,pos);
                pos += 8;
            }else{
                // In the 4-byte layout the volumes are read as signed ints and widened to long.
                current = ByteArrayUtil.byteArrayToInt(buf,pos);
                pos += 4;
                outside = ByteArrayUtil.byteArrayToInt(buf,pos);
                pos += 4;
                inside = ByteArrayUtil.byteArrayToInt(buf,pos);
                pos += 4;
            }
            // 标志位与data1的首字节共用同一位置
            tradeState = buf[pos];
            // pos is not advanced after reading tradeState, so data1 is decoded from the same 4
            // bytes and tradeState is copied from data1's first byte.
            data1 = ByteArrayUtil.byteArrayToInt(buf,pos);
            pos += 4;
            data2 = ByteArrayUtil.byteArrayToInt(buf,pos);
        }
    }
    /**根据给出的内容构建对象
     * @param buf 要解析的数据
     * @throws Exception
     */
    public StockOtherData(byte[] buf,boolean useInt64) throws Exception{
    	this(buf,0,useInt64);
    }
    /**
     * 获得时间
     * @return 时间
     */
    public int getTime() {
        return time;
    }

    /**
     * 获得最新量(TICK)
     * @return 最新量(TICK)
     */
    public long getCurrent() {
        return current;
    }

    /**
     * 获得外盘量（TICK）
     * @return 外盘量（TICK）
     */
    public long getOutside() {
        return outside;
    }

    /**
     * 获得内盘量（TICK）
     * @return 内盘量（TICK）
     */
    public long getInside() {
        return inside;
    }

    /**
     * 获得最新成交/卖价差（期货）
     * @return 最新成交/卖价差（期货）
     */
    public int getData1() {
        return data1;
    }

    /**
     *  获得累积成交额/买价差（期货）
     * @return   累积成交额/买价差（期货）
     */
    public int getData2() {
        return data2;
    }
    /**
     * @param time The time to set.
     */
    public void setTime(int time) {
        this.time = time;
    }
    /**
     * @param current The current to set.
     */
    public void setCurrent(int current) {
        // The int argument is widened to long, so values set through these setters stay within the
        // 4-byte range even when the 64-bit layout is used.
        this.current = current;
    }
    /**
     * @param outside The outside to set.
     */
    public void setOutside(int outside) {
        this.outside = outside;
    }
    /**
     * @param inside The inside to set.
     */
    public void setInside(int inside) {
        this.inside = inside;
    }
    /**
     * @param data1 The data1 to set.
     */
    public void setData1(int data1) {
        this.data1 = data1;
    }
    /**
     * @param data2 The data2 to set.
     */
    public void setData2(int data2) {
        this.data2 = data2;
    }
    /**获得毫秒（显示时分）
     * @return Returns the second.
     */
    public short getSecond() {
        return second;
    }
    /**
     * 设置毫秒（显示时分）
     * @param second The second to set.
     */
    public void setSecond(short second) {
        this.second = second;
    }
    /**
     * 获得长度
     * @return 64位协议时为LENGTH_INT64，否则为LENGTH
     */
    public static int getLength(){
        // Depends on global configuration, not on an instance's useInt64, so it can differ from
        // the size toByteArray returns for an object built with the other flag.
        return DtkConfig.getInstance().getProtocolType()==64?LENGTH_INT64:LENGTH;
    }


    public byte[] toByteArray(){
        byte[] buf = new byte[this.useInt64?LENGTH_INT64:LENGTH];
        int pos = 0;

        // time is narrowed back to 2 bytes, matching how it was parsed.
        System.arraycopy(ByteArrayUtil.shortToByteArray((short)time),0,buf,pos,2);
        pos +=2;
        System.arraycopy(ByteArrayUtil.shortToByteArray(second),0,buf,pos,2);
        pos +=2;
    if(this.useInt64){
            System.arraycopy(ByteArrayUtil.longToByteArray(current),0,buf,pos,8);
            pos+=8;
            System.arraycopy(ByteArrayUtil.longToByteArray(outside),0,buf,pos,8);
            pos+=8;
            System.arraycopy(ByteArrayUtil.longToByteArray(inside),0,buf,pos,8);
            pos+=8;
        }else{
            // The narrowing casts keep only the low 32 bits of each volume in the 24-byte layout.
            System.arraycopy(ByteArrayUtil.intToByteArray((int)current),0,buf,pos,4);
            pos+=4;
            System.arraycopy(ByteArrayUtil.intToByteArray((int)outside),0,buf,pos,4);
            pos+=4;
            System.arraycopy(ByteArrayUtil.intToByteArray((int)inside),0,buf,pos,4);
            pos+=4;
        }
        // data1 must be written before tradeState so that the flag overwrites data1's first byte;
        // swapping the two steps would lose tradeState.
        System.arraycopy(ByteArrayUtil.intToByteArray(data1),0,buf,pos,4);
        // 标志位与data1的首字节共用同一位置
        buf[pos] = tradeState;
        pos = pos + 4;


        // pos now sits 4 bytes before the end in either layout: offset 20 of 24, or 32 of 36.
        System.arraycopy(ByteArrayUtil.intToByteArray(data2),0,buf,pos,4);
        return buf;
    }
    /**
     * @return Returns the tradeState.
     */
    public byte getTradeState() {
        return tradeState;
    }
    /**
     * @param tradeState The tradeState to set.
     */
    public void setTradeState(byte tradeState) {
        this.tradeState = tradeState;
    }
}
