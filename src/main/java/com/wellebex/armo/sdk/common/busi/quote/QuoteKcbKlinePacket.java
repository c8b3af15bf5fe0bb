/*
 * A K-line packet that decodes its reply as AnsKcbDayData, with the big-tag flag set on both the
 * request and the decode path. unpack stores the day records in the inherited list, then runs
 * dealWithZero, dealWithPeriod and initData in that order. A failure returns false and sets the
 * error info.
 */
package com.wellebex.armo.sdk.common.busi.quote;

import com.wellebex.armo.quote.kline.AnsDayData;
import com.wellebex.armo.quote.kline.AnsKcbDayData;

public class QuoteKcbKlinePacket extends QuoteKlinePacket {

    public final static int FUNCTION_ID = 0x0413;

    public QuoteKcbKlinePacket () {
        super(109, FUNCTION_ID, FUNCTION_ID);
        setBigTag(true);
    }

    public QuoteKcbKlinePacket (byte[] data) {
        super(data, FUNCTION_ID, true);
    }

    public boolean unpack(byte[] body, boolean isBigTag){
        boolean result = true;
        try {

            mResponseData = new AnsKcbDayData(body);
            // priceUnit is set before the record passes below, which run after it.
            initPriceUnit();
            mStockCompDayDataExList = ((AnsDayData)mResponseData).getData();

            dealWithZero();
            dealWithPeriod();
            initData();

        } catch (Exception e) {
            result = false;
            setErrorInfo("K线报文解包失败！");
            e.printStackTrace();
        }

        return result;
    }

}
