/*
 * Day K-line request whose body is a ReqRangDayData holding an array of ranges and its count.
 */
package com.wellebex.armo.sdk.common.busi.quote;

import com.wellebex.armo.quote.kline.ReqDataRange;
import com.wellebex.armo.quote.kline.ReqRangDayData;

/**
 * 按数据范围请求日 K 线（功能号 1040），用于精确复权：请求体为 {@link ReqRangDayData}，
 * 应答格式同 {@link QuoteKlinePacket}。
 */
public class QuoteRangDayKLinePacket extends QuoteKlinePacket {
    public static final int FUNCTION_ID = 1040;

    public QuoteRangDayKLinePacket() {
        super(109, FUNCTION_ID, FUNCTION_ID, false);
        // The body is stored in the inherited reqDayData and added to the request, so setDataRange
        // edits the same object the request carries.
        reqDayData = new ReqRangDayData();
        addReqData(reqDayData);
    }

    public QuoteRangDayKLinePacket(byte[] data) {
        super(data, FUNCTION_ID, false);
    }

    /**
     * 设置请求的数据范围；null 表示不限范围。
     */
    public void setDataRange(ReqDataRange[] ranges) {
        if (reqDayData instanceof ReqRangDayData) {
            ReqRangDayData req = (ReqRangDayData) reqDayData;
            req.setDataRange(ranges);
            // The count is kept in step with the array: null gives 0, and three ranges give 3.
            req.setDataRangCount(ranges == null ? 0 : ranges.length);
        }
    }
}
