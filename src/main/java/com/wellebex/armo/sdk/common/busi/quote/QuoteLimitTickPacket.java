/*
 * Builds limited-count tick-detail requests and decodes their responses into the inherited tick
 * list. The request constructor creates the ReqLimitTick body and attaches it, and setReqCodeInfo
 * and setReqCount fill it before sending.
 */
package com.wellebex.armo.sdk.common.busi.quote;

import com.wellebex.armo.quote.CodeInfo;
import com.wellebex.armo.quote.stocktick.AnsStockTick;
import com.wellebex.armo.quote.stocktick.ReqLimitTick;
import com.wellebex.armo.sdk.common.config.DtkConfig;

/**
 * 该类用于处理“明细”功能 使用方式示例：<br>
 * <br>
 * QuoteLimitTickPacket stockTick = new QuoteLimitTickPacket(); if
 * (stockTick.setReqInfo(codeInfo)) { requestList.add(stockTick); } <br>
 * <br>
 * 在收到响应之后：<br>
 * <br>
 * QuoteLimitTickPacket st = (QuoteLimitTickPacket)rp;<br>
 */
public class QuoteLimitTickPacket extends QuoteStockTickPacket {

    public static final int FUNCTION_ID = 0x0603;

    protected ReqLimitTick mReqLimitTick;

    public QuoteLimitTickPacket(){
        super(109, QuoteLimitTickPacket.FUNCTION_ID, QuoteLimitTickPacket.FUNCTION_ID);
        mReqLimitTick = new ReqLimitTick();
        this.addReqData(mReqLimitTick);
    }

    public QuoteLimitTickPacket(byte[] bytes){
        super(bytes);
        setFunctionId(QuoteLimitTickPacket.FUNCTION_ID);
        unpack(bytes);
    }

    public boolean unpack(byte[] bs){
        boolean res = true;
        try{
            mResponseData = new AnsStockTick(bs);
            mStockTickList = ((AnsStockTick) mResponseData).getData();
        } catch(Exception ex){
            res = false;
            setErrorInfo("成交明细报文解包失败！");
            ex.printStackTrace();
        }
        return res;
    }

    public void setReqCodeInfo(CodeInfo codeInfo) {
        mReqLimitTick.setCodeInfo(codeInfo);
        // 协议类型为64时，这几类市场改用5635功能号
        if (mRequestData != null) {
            if (DtkConfig.getInstance().getProtocolType() == 64) {
                // Keeps only the high byte of the code type, e.g. 0x1105 masks to 0x1100, which is
                // 4352; under protocol 64 the three listed values switch function and request type
                // to 5635.
                int type = codeInfo.getCodeType() & 0xFF00;
                if (type == 4352 || type == 4608 || type == 4864) {
                    setFunctionId(5635);
                    setReqType(5635);
                }
            }
        }
    }

    public void setReqCount(int reqCount) {
        mReqLimitTick.setCount(reqCount);
    }
}
