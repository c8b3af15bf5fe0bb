/*
 * Decodes a ranking answer from a byte buffer. It reads a 16-byte DataHead, a 2-byte record count
 * and a 2-byte reserved value, then that many RealTimeData records placed end to end. The records
 * have variable length, so each one starts where the previous one ended. getRealTimeData(CodeInfo)
 * then looks records up by a linear scan.
 */
package com.wellebex.armo.quote.reportsort;

import com.wellebex.armo.quote.AnswerData;
import com.wellebex.armo.quote.CodeInfo;
import com.wellebex.armo.quote.DataHead;
import com.wellebex.armo.quote.realtime.RealTimeData;
import com.wellebex.armo.t2sdk.common.share.util.ByteArrayUtil;

import java.util.ArrayList;

/**
 * 应答榜单数据
 */
public class AnsReportData extends AnswerData {

    private short size;
    private short reserved;
    private ArrayList<RealTimeData> realTimeDatas;

    public ArrayList<RealTimeData> getRealTimeData() {
        return this.realTimeDatas;
    }

    /**
     * Returns the first record whose CodeInfo is equal by equals to the argument. It returns null
     * when the argument is null, when the list is null or empty, or when no record matches.
     */
    public RealTimeData getRealTimeData(CodeInfo codeInfo) {
        RealTimeData data = null;
        if (null != codeInfo) {
            if ((null == this.realTimeDatas) || (this.realTimeDatas.size() <= 0)) {
                data = null;
            } else {
                for (int i = 0; i < this.realTimeDatas.size(); i++) {
                    data = this.realTimeDatas.get(i);
                    if (codeInfo.equals(data.getCodeInfo())) {
                        return data;
                    }
                }
                data = null;
            }
        }
        return data;
    }

    public short getSize() {
        return this.size;
    }

    public void setSize(short size) {
        this.size = size;
    }

    public short getReserved() {
        return this.reserved;
    }

    public AnsReportData(byte[] loadBuff) throws Exception {
        this(loadBuff, 0);
    }

    /**
     * Relative to start, the head fills bytes 0 to 15, size sits at 16, reserved at 18, and
     * records begin at 20.
     */
    public AnsReportData(byte[] loadBuff, int start) throws Exception {
        this.dataHead = new DataHead(loadBuff, start);
        start += 16;
        this.size = ByteArrayUtil.byteArrayToShort(loadBuff, start);
        start += 2;
        this.reserved = ByteArrayUtil.byteArrayToShort(loadBuff, start);
        start += 2;
        // size is a signed short used as the initial capacity, so a negative value makes the
        // ArrayList constructor throw IllegalArgumentException.
        this.realTimeDatas = new ArrayList<RealTimeData>(this.size);
        for (int i = 0; i < this.size; i++) {
            RealTimeData newItem = new RealTimeData(loadBuff, start);
            // Records are not fixed width, so the offset moves by each record's own getLength.
            start += newItem.getLength();
            this.realTimeDatas.add(newItem);
        }
    }
}
