/*
 * Parses a real-time quote extension response under whatever protocol type is already configured
 * and exposes the extension fields of the current record. The no-argument constructor chooses its
 * function id from the shared DtkConfig protocol type. unpack decodes the body into an
 * AnsRealTimeExt answer and its record list. next walks that list and loads the current record
 * with its code info, time array, price unit and number format. The getters read typed fields from
 * that record and return 0, an empty string or a five-null array when the data is missing or of
 * another type.
 */
package com.wellebex.armo.sdk.common.busi.quote;

import com.wellebex.armo.quote.realtime.AnsRealTime;
import com.wellebex.armo.quote.realtime.AnsRealTimeExt;
import com.wellebex.armo.quote.realtime.BlockIndexRealTimeExt;
import com.wellebex.armo.quote.realtime.HKStockRealTimeExt;
import com.wellebex.armo.quote.realtime.IndexRealTimeExt;
import com.wellebex.armo.quote.realtime.StockRealTimeExt;
import com.wellebex.armo.sdk.common.config.DtkConfig;

public class QuoteRealTimeExtPacket extends QuoteRealTimePacket {
	/**
	 * This is the default function id and request type; it is replaced by
	 * QuoteRealTimeExtInit64Packet.FUNCTION_ID when the protocol type is 64 at construction time.
	 */
	public final static int FUNCTION_ID = 527;


	public QuoteRealTimeExtPacket() {
		super(109, FUNCTION_ID, FUNCTION_ID);
		// The protocol type is read only once, here. QuoteRealTimeExtInit64Packet.unpack sets it
		// to 32 when it finishes, so a packet built after such a call gets this class's id unless
		// something sets 64 again.
		if(DtkConfig.getInstance().getProtocolType()==Short.parseShort("64")){
			this.setFunctionId(QuoteRealTimeExtInit64Packet.FUNCTION_ID);
			this.setReqType(QuoteRealTimeExtInit64Packet.FUNCTION_ID);
		}
	}


	protected QuoteRealTimeExtPacket(int type, int functionId, int reqType) {
		super(type, functionId, reqType);
	}


	/**
	 * 构造函数。<br>
	 * 用服务器返回的byte[]数据来构造
	 * 
	 * @param bytContent
	 *            byte[]对象，交易所返回对byte[]中的包体
	 */
	public QuoteRealTimeExtPacket(byte[] bytContent) {
		super(bytContent);
		// The byte-array constructor sets this class's FUNCTION_ID whatever the protocol type is,
		// then parses the body at once.
		this.setFunctionId(FUNCTION_ID);
		this.unpack(bytContent);
	}


	/**
	 * 工具方法，将传入的参数解析为股票扩展数据类的对象
	 * @param content -- byte[]形式的数据
	 * @return true 操作成功，false 操作失败
	 */
	public boolean unpack(byte[] content) {
		boolean result;
		try {
			// Unlike the 64-bit packet, unpack here leaves DtkConfig untouched and decodes with
			// the current setting. A decoding exception is caught, recorded through setErrorInfo
			// and reported as false.
			mResponseData = new AnsRealTimeExt(content);
			mRealTimeDataList = ((AnsRealTime) mResponseData).getRealTimeData();
			initPriceUnit();
			result = true;
		} catch (Exception ex) {
			this.setErrorInfo("实时数据报文解包失败！");
			ex.printStackTrace();
			result = false;
		}
		return result;
	}


	/**
	 * 获得当前品种的保留字2
	 * @return 获得当前品种的保留字2
	 */
	public long getStockExt_Res2() {
		// Returns 0 both when there is no current record data and when the data is not
		// StockRealTimeExt.
		long value = 0;
		if(mAbstractRealTimeData==null){
			return value;
		}
		if(mAbstractRealTimeData instanceof StockRealTimeExt){
			StockRealTimeExt ext = (StockRealTimeExt)mAbstractRealTimeData;
			value = ext.getStockOther().getSpeed().getRes2();
		}
		return value;
	}

	
	/**
	 * Reads Res1 from the speed block of StockRealTimeExt data, following the same default rule as
	 * Res2 above.
	 */
	public long getStockExt_Other_Res1() {
		long value = 0;
		if(mAbstractRealTimeData==null){
			return value;
		}
		if(mAbstractRealTimeData instanceof StockRealTimeExt){
			StockRealTimeExt ext = (StockRealTimeExt)mAbstractRealTimeData;
			value = ext.getStockOther().getSpeed().getRes1();
		}
		return value;
	}

	/**
	 * 获得当前品种的扩展保留字段1
	 * @return 扩展保留字段1
	 */
	public long getStockExt_Ext1() {
		long value = 0;
		if(mAbstractRealTimeData==null){
			return value;
		}
		if(mAbstractRealTimeData instanceof StockRealTimeExt){
			StockRealTimeExt ext = (StockRealTimeExt)mAbstractRealTimeData;
			value = ext.getStockOther().getExt1();
		}
		return value;
	}

	/**
	 * 获得当前品种的停牌标志字段
	 * @return 停牌标志字段
	 */
	public long getStockExt_StopFlag() {
		long value = 0;
		if(mAbstractRealTimeData==null){
			return value;
		}
		if(mAbstractRealTimeData instanceof StockRealTimeExt){
			StockRealTimeExt ext = (StockRealTimeExt)mAbstractRealTimeData;
			value = ext.getStockOther().getStopFlag();
		}
		return value;
	}

	/**
	 * 获得当前品种的加速度
	 * @return 加速度
	 */
	public float getStockExt_SpeedUp() {
		// Float variant; it yields 0.0f for a missing record or a non-stock record.
		float value = 0;
		if(mAbstractRealTimeData==null){
			return value;
		}
		if(mAbstractRealTimeData instanceof StockRealTimeExt){
			StockRealTimeExt ext = (StockRealTimeExt)mAbstractRealTimeData;
			value = ext.getStockOther().getSpeed().getSpeedUp();
		}
		return value;
	}

	/**
	 * 获得当前品种的扩展保留字段1
	 * @return 扩展保留字段1
	 */
	public long getIndexExt_Ext1() {
		// Tests for IndexRealTimeExt, so stock data yields 0 here even though it carries the same
		// other-data fields.
		long value = 0;
		if(mAbstractRealTimeData==null){
			return value;
		}
		if(mAbstractRealTimeData instanceof IndexRealTimeExt){
			IndexRealTimeExt ext = (IndexRealTimeExt)mAbstractRealTimeData;
			value = ext.getStockOther().getExt1();
		}
		return value;
	}

	/**
	 * 获得当前品种的停牌标志字段
	 * @return 停牌标志字段
	 */
	public long getIndexExt_StopFlag() {
		long value = 0;
		if(mAbstractRealTimeData==null){
			return value;
		}
		if(mAbstractRealTimeData instanceof IndexRealTimeExt){
			IndexRealTimeExt ext = (IndexRealTimeExt)mAbstractRealTimeData;
			value = ext.getStockOther().getStopFlag();
		}
		return value;
	}

	/**
	 * 获得当前品种的加速度
	 * @return 加速度
	 */
	public float getIndexExt_SpeedUp() {
		float value = 0;
		if(mAbstractRealTimeData==null){
			return value;
		}
		if(mAbstractRealTimeData instanceof IndexRealTimeExt){
			IndexRealTimeExt ext = (IndexRealTimeExt)mAbstractRealTimeData;
			value = ext.getStockOther().getSpeed().getSpeedUp();
		}
		return value;
	}

	/**
	 * 获得当前品种的上涨品种代码
	 * @return 上涨代码
	 */
	public String getBlockIndexExt_RiseCode() {
		// Falls back to an empty string rather than null unless the current data is
		// BlockIndexRealTimeExt.
		String value = "";
		if(mAbstractRealTimeData==null){
			return value;
		}
		if(mAbstractRealTimeData instanceof BlockIndexRealTimeExt){
			BlockIndexRealTimeExt ext = (BlockIndexRealTimeExt)mAbstractRealTimeData;
			value = ext.getIndexOther().getRiseCode();
		}
		return value;
	}
	/**
	 * 获得当前品种的下跌品种代码
	 * @return 下跌代码
	 */
	public String getBlockIndexExt_FallCode() {
		String value = "";
		if(mAbstractRealTimeData==null){
			return value;
		}
		if(mAbstractRealTimeData instanceof BlockIndexRealTimeExt){
			BlockIndexRealTimeExt ext = (BlockIndexRealTimeExt)mAbstractRealTimeData;
			value = ext.getIndexOther().getFallCode();
		}
		return value;
	}
	/**
	 * 获得当前品种的分类代码
	 * @return 分类代码
	 */
	public String getBlockIndexExt_ClassifiedCode() {
		String value = "";
		if(mAbstractRealTimeData==null){
			return value;
		}
		if(mAbstractRealTimeData instanceof BlockIndexRealTimeExt){
			BlockIndexRealTimeExt ext = (BlockIndexRealTimeExt)mAbstractRealTimeData;
			value = ext.getIndexOther().getClassifiedCode();
		}
		return value;
	}
	/**
	 * 获得当前品种的上涨品种数
	 * @return 上涨品种数
	 */
	public long getBlockIndexExt_Rise() {
		// The count getters for block indexes return 0 under the same conditions as the code
		// getters.
		long value = 0;
		if(mAbstractRealTimeData==null){
			return value;
		}
		if(mAbstractRealTimeData instanceof BlockIndexRealTimeExt){
			BlockIndexRealTimeExt ext = (BlockIndexRealTimeExt)mAbstractRealTimeData;
			value = ext.getIndexOther().getRise();
		}
		return value;
	}
	/**
	 * 获得当前品种的下跌品种数
	 * @return 下跌品种数
	 */
	public long getBlockIndexExt_Fall() {
		long value = 0;
		if(mAbstractRealTimeData==null){
			return value;
		}
		if(mAbstractRealTimeData instanceof BlockIndexRealTimeExt){
			BlockIndexRealTimeExt ext = (BlockIndexRealTimeExt)mAbstractRealTimeData;
			value = ext.getIndexOther().getFall();
		}
		return value;
	}



	/*港股通，委托买入第6-10档，累计委托笔数 
	 * @return 累计委托买入第6-10档，累计委托笔数 
	 */
	public Long[] getBuyCount6To10(){
		// The fallback array has five slots that are all null; for HKStockRealTimeExt data, the
		// order block's array is passed through instead.
		Long[] values = new Long[5];

		if(mAbstractRealTimeData==null){
			return values;
		}
		if(mAbstractRealTimeData instanceof HKStockRealTimeExt){
			HKStockRealTimeExt ext = (HKStockRealTimeExt)mAbstractRealTimeData;
			values= ext.getHkbsOrder().getBuyCount6To10() ;
		}
		return values;
	}
	/**
	 * 港股通，委托卖出第6-10档，累计委托笔数 
	 * @return 累计委托卖出第6-10档，累计委托笔数 
	 */
	public Long[] getSellCount6To10(){
		Long[] values = new Long[5];

		if(mAbstractRealTimeData==null){
			return values;
		}
		if(mAbstractRealTimeData instanceof HKStockRealTimeExt){
			HKStockRealTimeExt ext = (HKStockRealTimeExt)mAbstractRealTimeData;
			values= ext.getHkbsOrder().getSellCount6To10() ;
		}
		return values;
	}


	@Override
	public void next() {
		// The cursor moves before the range check, so setIndex receives the new value even when it
		// is past the end.
		this.setIndex(++index);
		// Out of range, the current record, code info, price unit and format keep the last loaded
		// values. Example: with 2 records, the call that reaches index 2 only changes the index.
		if (mRealTimeDataList!=null&&index < mRealTimeDataList.size()) {
			mRealTimeData = mRealTimeDataList.get(index);
			mAbstractRealTimeData = mRealTimeData.getData();
			mStockOtherData = mRealTimeData.getOtherData();
			ansCodeInfo = mRealTimeData.getCodeInfo();
			setTimeArray(ansCodeInfo.getCodeType());
			// The price unit and decimal format depend on ansCodeInfo, so they follow its
			// assignment.
			initPriceUnit(ansCodeInfo);
			df = QuoteSimpleInitPacket.getDecimalFormat(ansCodeInfo);
		}
	}
}
