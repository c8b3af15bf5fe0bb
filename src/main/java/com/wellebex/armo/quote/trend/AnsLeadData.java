package com.wellebex.armo.quote.trend;

import com.wellebex.armo.quote.DataHead;
import com.wellebex.armo.quote.realtime.HSIndexRealTimeData;
import com.wellebex.armo.sdk.common.config.DtkConfig;
import com.wellebex.armo.t2sdk.common.share.util.ByteArrayUtil;

import java.util.ArrayList;
import java.util.List;

/**
 * Answer with index realtime data followed by a counted list of per-stock lead entries.
 */
public class AnsLeadData  extends AbstractTrend {

    private HSIndexRealTimeData realData; 
    
    private short len;
    
    private List<StockLeadData> datas; // 个股领先大盘涨跌

    /**
     * @param stream
     * @throws Exception 
     */
    public AnsLeadData(byte[] stream) throws Exception {
        // Only this constructor keeps the input bytes; the offset constructor leaves stream unset.
        this(stream, 0);
        this.stream = stream;
    }

    /**
     * @param pStream
     * @param pLen
     * @throws Exception 
     */
    public AnsLeadData(byte[] pStream, int pLen) throws Exception {
        
        // dataHead
        dataHead = new DataHead(pStream, pLen);
        pLen += 16;
        realData = new HSIndexRealTimeData(pStream, pLen);
        // realData reports its own length, and that length decides where the count field starts.
        pLen += realData.getLength();
        // The count is a signed 2-byte value inside a 4-byte field, and a negative count parses no
        // entries.
        len = ByteArrayUtil.byteArrayToShort(pStream, pLen);
        pLen +=4;
 
        datas = new ArrayList<StockLeadData>();
        // The stride follows the global protocol setting, not anything in the packet, so it must
        // match what StockLeadData reads.
        for (int i = 0; i < len; i++) {
            StockLeadData stockLeadData = new StockLeadData(pStream, pLen);
            // 64 = int64 transmission, entries are 4 bytes longer
            if (DtkConfig.getInstance().getProtocolType() == 64) {
            	pLen += 20;
            } else {
            	pLen += 16;
            }
            datas.add(stockLeadData);
        }
    }

    protected void toStream() {
    }

    /**
     * @return the realData
     */
    public HSIndexRealTimeData getRealData() {
        return realData;
    }

    /**
     * @param realData
     *            the realData to set
     */
    public void setRealData(HSIndexRealTimeData realData) {
        this.realData = realData;
    }

    /**
     * @return the len
     */
    public int getLen() {
        return len;
    }

    /**
     * @param len
     *            the len to set
     */
    public void setLen(short len) {
        this.len = len;
    }

    /**
     * @return the datas
     */
    public List<StockLeadData> getDatas() {
        return datas;
    }

    /**
     * @param datas
     *            the datas to set
     */
    public void setDatas(List<StockLeadData> datas) {
        this.datas = datas;
    }

}
