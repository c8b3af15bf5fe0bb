/*
 * Requests a page of A/H comparison rows and exposes one row at a time. The no-argument
 * constructor registers a ReqSimpleAH whose begin row and count are set before sending. The byte
 * constructor runs unpack, which stores the parsed rows in simpleAHDataList. A caller then calls
 * setIndex to select a row, and the getters read the A-share and H-share fields of that row;
 * before setIndex, currentData is null.
 */
package com.wellebex.armo.sdk.common.busi.quote;

import com.wellebex.armo.quote.CodeInfo;
import com.wellebex.armo.quote.ahcompare.AnsSimpleAH;
import com.wellebex.armo.quote.ahcompare.ReqSimpleAH;
import com.wellebex.armo.quote.ahcompare.SimpleAHData;
import com.wellebex.armo.sdk.common.busi.quote.protocol.simpleinit.SimpleSecuType;

import java.util.List;

public class QuoteSimpleAHPacket extends QuotePacket {

    // 功能号
    public static final int FUNCTION_ID = 5005;
    private ReqSimpleAH reqSimpleAH;
    private List<SimpleAHData> simpleAHDataList;
    /**
     * Row chosen by setIndex; every field getter below reads from it.
     */
    private SimpleAHData currentData;

    public QuoteSimpleAHPacket() {
        super(109, FUNCTION_ID, FUNCTION_ID);
        // 请求数据包体
        reqSimpleAH = new ReqSimpleAH();
        addReqData(reqSimpleAH);
    }

    public QuoteSimpleAHPacket(byte[] buffer) {
        super(buffer);
        setFunctionId(FUNCTION_ID);
        unpack(buffer);
    }

    /**
     * 解包
     */
    @Override
    public boolean unpack(byte[] buffer) {
        boolean flag = false;
        try {
            //解包
            AnsSimpleAH ansSubscribeCodeAnswerData = new AnsSimpleAH(buffer);
            //取得数据
            simpleAHDataList = ansSubscribeCodeAnswerData.getData();
            // initPriceUnit runs only after the rows parse; on failure simpleAHDataList keeps its
            // previous value, which is null for a freshly built packet, and both getDataSize and
            // setIndex rely on it being set.
            initPriceUnit();
            flag = true;
        } catch (Exception e) {
            setErrorInfo("AH\u5bf9\u7167\u62a5\u6587\u89e3\u5305\u5931\u8d25\uff01");
            e.printStackTrace();
        }
        return flag;
    }

    /**
     * 设置请求信息开始行
     */
    public void setBegin(short beg) {
        reqSimpleAH.setBegin(beg);
    }

    /**
     * 请求行数
     */
    public void setCount(short count) {
        reqSimpleAH.setCount(count);
    }

    /**
     * 获得A股代码
     */
    public CodeInfo getCodeInfoA() {
        return currentData.getCodeInfoA();
    }

    /**
     * 获得A股名称
     */
    public String getCodeNameA() {
        return currentData.getCodeNameA();
    }

    /**
     * 获得A股最新价
     */
    public int getNewPriceA() {
        return currentData.getNewPriceA();
    }

    /**
     * 获得A股昨收
     */
    public int getPreClosePriceA() {
        return currentData.getPreClosePriceA();
    }


    /**
     * 获得H股代码
     */
    public CodeInfo getCodeInfoH() {
        return currentData.getCodeInfoH();
    }

    /**
     * 获得H股名称
     */
    public String getCodeNameH() {
        return currentData.getCodeNameH();
    }

    /**
     * 获得H股最新价
     */
    public int getNewPriceH() {
        return currentData.getNewPriceH();
    }

    /**
     * 获得H股昨收
     */
    public int getPreClosePriceH() {
        return currentData.getPreClosePriceH();
    }

    /**
     * 获得 A股和H股的溢价
     */
    public int get() {
        return currentData.getPremium();
    }

    @Override
    public void setIndex(int index) {
        // index must lie within simpleAHDataList, whose size getDataSize returns; the price unit
        // comes from the A-share code type, looked up in the type table of the last parsed init
        // packet, and stays unchanged when there is no init packet or the type is unknown.
        currentData = simpleAHDataList.get(index);
        // 根据A股代码类型取得价格单位
        CodeInfo codeInfo= currentData.getCodeInfoA();
        if(codeInfo != null && QuoteSimpleInitPacket.getInstance()!=null){
            SimpleSecuType type = QuoteSimpleInitPacket.getInstance().getSecuType(codeInfo.getCodeType());
            if (type != null) {
                priceUnit = type.priceUnit;
            }
        }
    }

    /**
     * 获得长度
     */
    @Override
    public int getDataSize() {
        return simpleAHDataList.size();
    }

    @Override
    public Object getAnsDataObj() {
        return simpleAHDataList;
    }
}
