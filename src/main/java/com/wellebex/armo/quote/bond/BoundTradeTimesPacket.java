/*
 * Wraps the trade-time request and answer in a quote packet. The no-argument constructor prepares
 * a request whose data is a ReqTradeTimes, plus any CodeInfo added later through setReqCodeInfo.
 * The byte-array constructor unpacks an answer into an AnsTradeTimes and stores itself as the
 * shared instance.
 */
package com.wellebex.armo.quote.bond;

import com.wellebex.armo.quote.CodeInfo;
import com.wellebex.armo.sdk.common.busi.quote.QuotePacket;

import java.util.List;

public class BoundTradeTimesPacket extends QuotePacket {


    public static final int FUNCTION_ID = 0x0616;

    /**
     * Holds the packet most recently built from bytes; getInstance returns null until one exists.
     */
    private static BoundTradeTimesPacket instance;

    private ReqTradeTimes req;

    /**
     * 构造方法:用于请求发送
     */
    public BoundTradeTimesPacket() {
        super(109, FUNCTION_ID, FUNCTION_ID);
        req = new ReqTradeTimes();
        addReqData(req);
    }

    /**
     * 构造方法:用于封包解析
     *
     * @param buffer byte[]
     */
    public BoundTradeTimesPacket(byte[] buffer) {
        super(buffer);
        setFunctionId(FUNCTION_ID);
        unpack(buffer);
        instance = this;
    }

    public void setReqCodeInfo(CodeInfo codeInfo) {
        // A null code is ignored. A non-null code goes to addReqData after the ReqTradeTimes that
        // the constructor added.
        if (codeInfo != null) {
            addReqData(codeInfo);
            setReqInfo(codeInfo);
        }
    }

    public void setCodeType(short codeType) {
        req.setCodeType(codeType);
    }

    public List<HSTypeTime> getTimesByCodeInfo(CodeInfo codeInfo) {

        // Requires that unpack has stored an AnsTradeTimes. Returns the sessions of the first
        // record whose code equals codeInfo, or null when no record matches.
        List<StkTradeTimes> stkTradeTimesList = ((AnsTradeTimes) mResponseData).getStkTradeTimesList();

        List<HSTypeTime> hsTypeTimes = null;

        for (StkTradeTimes stkTradeTimes : stkTradeTimesList) {
            if (stkTradeTimes.getCodeInfo().equals(codeInfo)) {
                hsTypeTimes = stkTradeTimes.getHsTypeTimes();
                break;
            }
        }
        return hsTypeTimes;
    }


    public List<StkTradeTimes> getStkTradeTimesList() {
        return ((AnsTradeTimes) mResponseData).getStkTradeTimesList();
    }

    @Override
    public boolean unpack(byte[] buffer) {
        boolean ret = false;
        try {
            mResponseData = new AnsTradeTimes(buffer);
            ret = true;
        } catch (Exception e) {
            // The exception is caught here, so the parsing constructor never throws; failure shows
            // only through the error info and the false return.
            ret = false;
            setErrorInfo("实时数据报文解包失败！");
            e.printStackTrace();
        }
        return ret;
    }

    public static BoundTradeTimesPacket getInstance() {
        return instance;
    }

}
