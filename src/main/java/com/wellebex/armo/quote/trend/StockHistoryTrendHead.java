/*
 * Parses the header of a historical intraday reply: date, previous close, a real-time snapshot
 * built by AbstractRealTimeData for the given code, and a count. The snapshot's width depends on
 * the configured protocol type, so getLength tells callers where the records after the header
 * begin.
 */
package com.wellebex.armo.quote.trend;

import com.wellebex.armo.quote.CodeInfo;
import com.wellebex.armo.quote.realtime.AbstractRealTimeData;
import com.wellebex.armo.sdk.common.config.DtkConfig;
import com.wellebex.armo.t2sdk.common.share.util.ByteArrayUtil;

/**
 * 分时历史数据头
 *
 */
public class StockHistoryTrendHead {
    private int lDate;//长度4

    private long lPrevClose;//昨日收盘价//长度4

    private AbstractRealTimeData realData;//实时数据

    private short size;//长度2

    public StockHistoryTrendHead(byte[] buffer,int i,CodeInfo codeinfo)throws Exception{
        lDate=ByteArrayUtil.byteArrayToInt(buffer, i);//[0]长度4
        i+=4;
        lPrevClose=ByteArrayUtil.byteArrayToInt(buffer, i);//[4]长度4
        i+=4;
        // The snapshot is parsed at offset 8. The skip below must match its width, 160 bytes under
        // protocol 64 and 112 otherwise, or size is read from the wrong place.
        realData=AbstractRealTimeData.createEntity(codeinfo, buffer, i);
        if(DtkConfig.getInstance().getProtocolType() == 64) {
            i+=156+4;//长度160
        }else{
            i+=108+4;//长度112
        }
        // size is read at offset 168 under protocol 64, or at 120 otherwise.
        size=ByteArrayUtil.byteArrayToShort(buffer, i);
    }

    public long getM_lDate() {
        return lDate;
    }
    public void setM_lDate(int lDate) {
        this.lDate = lDate;
    }
    public long getM_lPrevClose() {
        return lPrevClose;
    }
    public void setM_lPrevClose(long lPrevClose) {
        this.lPrevClose = lPrevClose;
    }
    public AbstractRealTimeData getRealData() {
        return realData;
    }
    public void setRealData(AbstractRealTimeData realData) {
        this.realData = realData;
    }
    public short getSize() {
        return size;
    }
    public void setSize(short size) {
        this.size = size;
    }

    public int getLength(){
        if(DtkConfig.getInstance().getProtocolType() == 64) {
            // Reported lengths are 172 under protocol 64 and 124 otherwise; callers use them to
            // find the first record after the header.
            return 172; // 长度172
        }else{
            return 124; // 长度124
        }
    }


}
