/*
 * Builds a sorted-report request and reads back its answer. The no-argument constructor creates a
 * ReqAnyReport and registers it as request data, and the setReq* and addReportdatas methods fill
 * it in. On the response side, unpack decodes the body into AnsReportData and keeps its record
 * list. setIndex selects a record by position and setAnsCodeInfo selects one by code; each loads
 * the current data, other data, code info and number format.
 */
package com.wellebex.armo.sdk.common.busi.quote;

import com.wellebex.armo.quote.CodeInfo;
import com.wellebex.armo.quote.reportsort.AnsReportData;
import com.wellebex.armo.quote.reportsort.ReqAnyReport;

/**
 * 使用指定排序字段的指令。
 *
 */
public class QuoteReportSortPacket extends QuoteRealTimePacket {
    public final static int FUNCTION_ID = 515;
    /**
     * Only the no-argument constructor creates this object; on packets built from response bytes
     * it stays null, so the request setters work only on packets built for sending.
     */
    private ReqAnyReport reportRequest;

    // 排序字段
    /**
     * 排序字段：开盘价
     */
    public final static int COLUMN_HQ_BASE_OPEN = 10048;

    /**
     * 排序字段：最新价
     */
    public final static int COLUMN_HQ_BASE_NEW_PRICE = 10049;

    /**
     * 排序字段：涨跌
     */
    public final static int COLUMN_HQ_BASE_RISE_VALUE = 10050;

    /**
     * 排序字段：总手
     */
    public final static int COLUMN_HQ_BASE_TOTAL_HAND = 10051;

    /**
     * 排序字段：现手
     */
    public final static int COLUMN_HQ_BASE_HAND = 10052;

    /**
     * 排序字段：最高价
     */
    public final static int COLUMN_HQ_BASE_MAX_PRICE = 10053;

    /**
     * 排序字段：最低价
     */
    public final static int COLUMN_HQ_BASE_MIN_PRICE = 10054;

    /**
     * 排序字段：实买价
     */
    public final static int COLUMN_HQ_BASE_BUY_PRICE = 10055;

    /**
     * 排序字段：实卖价
     */
    public final static int COLUMN_HQ_BASE_SELL_PRICE = 10056;

    /**
     * 排序字段：涨幅比 
     */
    public final static int COLUMN_HQ_BASE_RISE_RATIO = 10057;

    /**
     * 排序字段：前收盘价
     */
    public final static int COLUMN_HQ_BASE_PRECLOSE = 10059;

    /**
     * 排序字段：现量比
     */
    public final static int COLUMN_HQ_BASE_VOLUME_RATIO = 10060;

    /**
     * 排序字段：委买价
     */
    public final static int COLUMN_HQ_BASE_ORDER_BUY_PRICE = 10061;

    /**
     * 排序字段：委买量
     */
    public final static int COLUMN_HQ_BASE_ORDER_BUY_VOLUME = 10062;

    /**
     * 排序字段：委卖价
     */
    public final static int COLUMN_HQ_BASE_ORDER_SELL_PRICE = 10063;

    /**
     * 排序字段：委卖量
     */
    public final static int COLUMN_HQ_BASE_ORDER_SELL_VOLUME = 10064;

    /**
     * 排序字段：内盘
     */
    public final static int COLUMN_HQ_BASE_IN_HANDS = 10065;

    /**
     * 排序字段：外盘
     */
    public final static int COLUMN_HQ_BASE_OUT_HANDS = 10066;

    /**
     * 排序字段：金额
     */
    public final static int COLUMN_HQ_BASE_MONEY = 10067;

    /**
     * 排序字段：涨速
     */
    public final static int COLUMN_HQ_BASE_RISE_SPEED = 10068;

    /**
     * 排序字段：均价
     */
    public final static int COLUMN_HQ_BASE_AVERAGE_PRICE = 10069;

    /**
     * 排序字段：涨跌幅
     */
    public final static int COLUMN_HQ_BASE_RANGE = 10070;

    /**
     * 排序字段：委比
     */
    public final static int COLUMN_HQ_BASE_ORDER_RATIO = 10071;

    /**
     * 排序字段：委差
     */
    public final static int COLUMN_HQ_BASE_ORDER_DIFF = 10072;

	/**
	 * 构造函数。
	 */
	public QuoteReportSortPacket() {
		super(109, FUNCTION_ID, FUNCTION_ID);
		reportRequest = new ReqAnyReport();
		// The setReq* and addReportdatas calls below all act on this same object.
		this.addReqData(reportRequest);
	}

	/**
	 * 构造函数。<br>
	 * 用服务器返回的byte[]数据来构造
	 * 
	 * @param bytContent
	 *            byte[]对象，交易所返回对byte[]中的包体
	 */
	public QuoteReportSortPacket(byte[] bytContent) {
		super(bytContent);
		this.setFunctionId(FUNCTION_ID);
		this.unpack(bytContent);
	}

	/**
	 * 工具方法，将传入的参数解析为股票扩展数据类的对象，在此对象中包含了股票的相关行情数据信息。
     *
	 * @param content
	 *            -- byte[]形式的数据
	 * @return true 操作成功，false 操作失败
	 */
	public boolean unpack(byte[] content) {
		boolean result;
		try {
            // Unlike the real-time packets, unpack does no price-unit set-up. A decoding error
            // becomes false with an error message.
            mResponseData = new AnsReportData(content);
            mRealTimeDataList = ((AnsReportData) mResponseData).getRealTimeData();
            result = true;
        } catch (Exception ex) {
            this.setErrorInfo("指定排序报文解包失败！");
            ex.printStackTrace();
            result = false;
        }
		return result;
	}

    @Override
    public void setIndex(int index) {
        // The index must lie within the record list, and unpack must already have set that list;
        // neither condition is checked here.
        mRealTimeData = mRealTimeDataList.get(index);
        mStockOtherData = mRealTimeData.getOtherData();
        mAbstractRealTimeData = mRealTimeData.getData();
        ansCodeInfo = mRealTimeData.getCodeInfo();
        // The number format is refreshed only when the record carries code info; otherwise df
        // keeps the previous record's format.
        if(ansCodeInfo!=null) {
            df = QuoteSimpleInitPacket.getDecimalFormat(ansCodeInfo);
        }
    }

    /**
     * 设定当前数据包对应的品种代码
     * @return 品种代码改变是否成功
     */
    public boolean setAnsCodeInfo(CodeInfo info) {
        boolean result = false;
        // ansCodeInfo is replaced before the lookup, even with null or with a code whose lookup
        // later fails.
        ansCodeInfo = info;
        if(info!=null){
            try{
                // Any exception from the cast, the lookup or the reads after it is swallowed and
                // reported only as a false result.
                mRealTimeData = ((AnsReportData) mResponseData).getRealTimeData(info);
                mAbstractRealTimeData = mRealTimeData.getData();
                mStockOtherData = mRealTimeData.getOtherData();
                df = QuoteSimpleInitPacket.getDecimalFormat(info);
                result = true;
            }catch(Exception ex){
                // 忽略异常
            }
        }
        return result;
    }
    
    public void setReqMarketType(short type) {
        reportRequest.setMarketType(type);
    }

    public void setReqBegin(short begin) {
        reportRequest.setBegin(begin);
    }

    public void setReqCount(short count) {
        reportRequest.setCount(count);
    }

    public void setReqOrder(byte order) {
        reportRequest.setOrder(order);
    }

    /**
     * The COLUMN_HQ_BASE_* constants above are the sort-field values this class offers for this
     * column id.
     */
    public void setReqColId(int aForumId) {
        reportRequest.setColId(aForumId);
    }

    public void addReportdatas(CodeInfo aCode) {
        reportRequest.addReportdatas(aCode);
    }
}
