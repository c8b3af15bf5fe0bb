package com.wellebex.armo.quote.trend;

import com.wellebex.armo.quote.CodeInfo;

import java.util.ArrayList;
import java.util.List;

/**
 * 历史分时数据
 */
public class HisTrendData {

    /**
     * Data Member
     */
    private StockHistoryTrendHead hisTrendhead; // 历史分时头

    private List<StockCompHistoryData> datas; // 变长

    /**
     * @param stream
     * @param index
     * @param codeInfo
     * @throws Exception 
     */
    public HisTrendData(byte[] stream, int index, CodeInfo codeInfo)
            throws Exception {

        // StockHistoryTrendHead
        hisTrendhead = new StockHistoryTrendHead(stream, index, codeInfo);
        // Records start right after whatever length the parsed head reports.
        index += hisTrendhead.getLength();

        int leftBytesCount = stream.length - index;

        // The capacity of 5 is only a starting size, and the list grows as needed.
        datas = new ArrayList<StockCompHistoryData>(5);
        // Parsing stops when less than one full record remains; a trailing partial record is
        // dropped, and an empty remainder gives an empty list.
        while (leftBytesCount - StockCompHistoryData.getLength() >= 0) {
            // StockCompHistoryData
            datas.add(new StockCompHistoryData(stream, index));
            index += StockCompHistoryData.getLength();
            leftBytesCount -= StockCompHistoryData.getLength();
        }
    }

    /**
     * @return the hisTrendhead
     */
    public StockHistoryTrendHead getHisTrendhead() {
        return hisTrendhead;
    }

    /**
     * @param hisTrendhead
     *            the hisTrendhead to set
     */
    public void setHisTrendhead(StockHistoryTrendHead hisTrendhead) {
        this.hisTrendhead = hisTrendhead;
    }

    /**
     * @return the datas
     */
    public List<StockCompHistoryData> getDatas() {
        return datas;
    }

    /**
     * @param datas
     *            the datas to set
     */
    public void setDatas(List<StockCompHistoryData> datas) {
        this.datas = datas;
    }

}
