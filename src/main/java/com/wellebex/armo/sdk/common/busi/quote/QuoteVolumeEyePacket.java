/*
 * Builds a volume-eye request and parses its response. The no-argument constructor creates a
 * ReqVolumeEye and registers it as request data, and the setters copy code, period, begin, count
 * and month into it. The byte-array constructor unpacks an AnsVolumeEye instead, and setIndex
 * picks one day record that getCurInvertDayData returns.
 */
package com.wellebex.armo.sdk.common.busi.quote;

import com.wellebex.armo.quote.CodeInfo;
import com.wellebex.armo.sdk.common.busi.quote.fields.AnsVolumeEye;
import com.wellebex.armo.sdk.common.busi.quote.fields.InvestDayData;
import com.wellebex.armo.sdk.common.busi.quote.fields.ReqVolumeEye;

/**
 * 量眼报文解析类
 * 
 */
public class QuoteVolumeEyePacket extends QuotePacket {

	public static final int FUNCTION_ID = 5010;
	
    private ReqVolumeEye  reqVolumeEye;
    
    private InvestDayData investDayData;
    
    private AnsVolumeEye  ansVolumeEye;

    public QuoteVolumeEyePacket() {
        // Request type 109 with this packet's function id as both function id and action.
        super(109, FUNCTION_ID, FUNCTION_ID);
        reqVolumeEye = new ReqVolumeEye();
        addReqData(reqVolumeEye);
    }

    public QuoteVolumeEyePacket(byte[] data) {
        // reqVolumeEye stays null on this path, so the request setters do nothing on a parsed
        // packet.
        super(data);
    	this.setFunctionId(FUNCTION_ID);
        unpack(data);
    }

    /**
     * 设置代码
     * 
     * @param info
     *            code info
     */
    public void setCodeInfo(CodeInfo info) {
        // A null code is ignored; otherwise both the request body and the packet's own request
        // code are updated.
        if (reqVolumeEye != null && info != null) {
            reqVolumeEye.setCodeInfo(info);
            this.setReqInfo(info);
        }
    }

    /**
     * 设置周期
     * 
     * @param period
     *            period
     */
    public void setPeriod(short period) {
        if (reqVolumeEye != null) {
            reqVolumeEye.setPeriod(period);
        }
    }

    /**
     * 设置请求开始位置
     * 
     * @param begin
     *            begin
     */
    public void setBegin(short begin) {
        if (reqVolumeEye != null) {
            reqVolumeEye.setBegin(begin);
        }
    }

    /**
     * 设置请求数目
     * 
     * @param count
     *            count
     */
    public void setCount(short count) {
        if (reqVolumeEye != null) {
            reqVolumeEye.setCount(count);
        }
    }

    /**
     * 设置量眼月份
     * 
     * @param month
     *            month
     */
    public void setMonth(short month) {
        if (reqVolumeEye != null) {
            reqVolumeEye.setMonth(month);
        }
    }

    /**
     * 得到数据个数
     * 
     * @return 数据个数
     */
    @Override
    public int getDataSize() {
        // Null-safe, so the count is 0 before a successful unpack.
        return ansVolumeEye == null ? 0 : ansVolumeEye.getSize();
    }

    /**
     * @param index
     *            index
     */
    @Override
    public void setIndex(int index) {
        // An out-of-range index leaves the previous selection in place, and the inherited setIndex
        // is not called.
        if (ansVolumeEye != null && index < ansVolumeEye.getSize() && index >= 0) {
        	investDayData = ansVolumeEye.getInvestDayElement(index);
        }
    }

    /**
     * @return 当前天记录分析结果
     */
    public InvestDayData getCurInvertDayData() {
        // Null until setIndex has selected a record with a valid index.
        return investDayData;
    }

    public AnsVolumeEye getAnsVolumeEyeData(){
    	return ansVolumeEye;
    }
    /**
     * 解包
     * 
     * @param data
     *            reponse data
     * @return true/false
     */
    @Override
    public boolean unpack(byte[] data) {
        // Returns false and records the error text when parsing throws.
        boolean result = false;
        try {
            mResponseData = new AnsVolumeEye(data);
            ansVolumeEye = (AnsVolumeEye)mResponseData;
            //初始化价格系数
            initPriceUnit();    
            result = true;
        } catch (Exception e) {
            setErrorInfo("量眼看盘数据报文解包失败！");
            e.printStackTrace();
        }
        return result;
    }
}
