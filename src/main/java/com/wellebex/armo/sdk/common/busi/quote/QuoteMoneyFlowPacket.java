/*
 * Parses a money-flow response into a list of per-stock records and exposes one record at a time.
 * A record is chosen by setIndex, next or setAnsCodeInfo, and each of these also switches the
 * number format to the one for that stock's code. setMoneyFlowDetailFlow then chooses one of five
 * tiers inside the chosen record. Dates, times, frequency, comparative amount and trade counts
 * come from the record, while amounts and volumes come from the tier. Each Str variant formats its
 * float with the current format. The getters dereference the selection directly, so a record must
 * be chosen first, and also a tier for the tier values.
 */
package com.wellebex.armo.sdk.common.busi.quote;

import com.wellebex.armo.quote.CodeInfo;
import com.wellebex.armo.quote.moneyflow.AnsMoneyFlowData;
import com.wellebex.armo.quote.moneyflow.MoneyFlowData;
import com.wellebex.armo.quote.moneyflow.MoneyFlowInfoData;

import java.text.DecimalFormat;
import java.util.Iterator;
import java.util.List;

/**
 *  资金流
 */
public class QuoteMoneyFlowPacket extends QuotePacket {

	public static final int FUNCTION_ID=105;
	
	/**主力资金流*/
	public static final int MONEY_FLOW_DETAIL_TYPE_1=1;
	/**小资金流*/
	public static final int MONEY_FLOW_DETAIL_TYPE_2=2;
	/**中资金流*/
	public static final int MONEY_FLOW_DETAIL_TYPE_3=3;
	/**大资金流*/
	public static final int MONEY_FLOW_DETAIL_TYPE_4=4;
	/**特大资金流*/
	public static final int MONEY_FLOW_DETAIL_TYPE_5=5;
	/**
	 * Filled by unpack. moneyFlowList is replaced only when getData returns without an exception.
	 */
	private List<MoneyFlowData> moneyFlowList;

	private MoneyFlowData currentMoneyFlowData;

	/**
	 * Code of the chosen record. setAnsCodeInfo stores its argument here even when no record
	 * matches it.
	 */
	protected CodeInfo ansCodeInfo;
	
	/**
	 * Tier object taken from the record. It is not refreshed when a different record is chosen, so
	 * setMoneyFlowDetailFlow must be called again after the record changes.
	 */
	private MoneyFlowInfoData currentMoneyFlowInfo;

	/**
	 * This format is used until a record is chosen; after that it follows the chosen record's
	 * code.
	 */
	private DecimalFormat decimalFormat=QuoteSimpleInitPacket.DECIMALFORMAT_2;
	
	public QuoteMoneyFlowPacket(byte[] errorBytes) {
		super(errorBytes);
		this.setFunctionId(FUNCTION_ID);
		unpack(errorBytes);
	}

	@Override
	public boolean unpack(byte[] bs) {
		boolean result=true;
		try {
			// Any exception while parsing or reading the list is caught. The error text is then
			// set and false is returned.
			mResponseData=new AnsMoneyFlowData(bs);
			moneyFlowList=((AnsMoneyFlowData)mResponseData).getData();
			initPriceUnit();
			
		} catch (Exception e) {
			this.setErrorInfo("资金流数据解析失败！");
			result=false;
		}
		return result;
	}
	
	/**
	 * 指定当前选中的股票
	 * @param anscode
	 * @return
	 */
	public boolean setAnsCodeInfo(CodeInfo anscode){
		if(anscode!=null){
			this.ansCodeInfo=anscode;
			// Searches the records in order, comparing each record's code with equals, and the
			// first match wins. If nothing matches, false is returned and the current record and
			// format stay unchanged.
			Iterator<MoneyFlowData> iterator = moneyFlowList.iterator();
			while(iterator.hasNext()){
				MoneyFlowData data = iterator.next();
				if(data.getM_codeInfo().equals(anscode)){
					currentMoneyFlowData=data;
					decimalFormat = QuoteSimpleInitPacket.getDecimalFormat(anscode);
					return true;
				}
			}
		}
		return false;
	}

	@Override
	public void next() {
		// Reads the position from the inherited index field and does not advance it. A value at or
		// past the list size is ignored.
		if(moneyFlowList!=null && this.index<moneyFlowList.size()){
			currentMoneyFlowData=moneyFlowList.get(index);
			ansCodeInfo=currentMoneyFlowData.getM_codeInfo();
			decimalFormat = QuoteSimpleInitPacket.getDecimalFormat(ansCodeInfo);
		}
	}

	@Override
	public void setIndex(int index) {
		// An index equal to or above the size is ignored. For example, with 5 records, setIndex(4)
		// selects the last record and setIndex(5) keeps the current one.
		if(moneyFlowList!=null && index<moneyFlowList.size()){
			currentMoneyFlowData=moneyFlowList.get(index);	
			ansCodeInfo=currentMoneyFlowData.getM_codeInfo();
			decimalFormat = QuoteSimpleInitPacket.getDecimalFormat(ansCodeInfo);
		}
	}

	@Override
	public int getDataSize() {
		// Size of the list set by the last unpack that completed.
		return moneyFlowList.size();
	}

	@Override
	public Object getAnsDataObj() {
		// Returns the list field itself rather than a copy, so changes made by the caller are seen
		// by this packet.
		return moneyFlowList;
	}

	/**
	 * 设置当前选中的资金流类型
	 * @param type
	 */
	public void setMoneyFlowDetailFlow(int type){
		// Types 1 to 5 select the main, small, middle, large and super tiers. Any other value
		// leaves the previously selected tier in place.
		switch (type) {
		case MONEY_FLOW_DETAIL_TYPE_1:
			currentMoneyFlowInfo=currentMoneyFlowData.getMFInfo();
			break;
		case MONEY_FLOW_DETAIL_TYPE_2:
			currentMoneyFlowInfo=currentMoneyFlowData.getSmallMFInfo();
			break;
		case MONEY_FLOW_DETAIL_TYPE_3:
			currentMoneyFlowInfo=currentMoneyFlowData.getMiddleMFInfo();
			break;
		case MONEY_FLOW_DETAIL_TYPE_4:
			currentMoneyFlowInfo=currentMoneyFlowData.getLargeMFInfo();
			break;
		case MONEY_FLOW_DETAIL_TYPE_5:
			currentMoneyFlowInfo=currentMoneyFlowData.getSuperMFInfo();
			break;

		default:
			break;
		}
	}

	/**
	 * 资金流开始日期
	 * @return
	 */
	public long getM_startDate(){
		return currentMoneyFlowData.getM_startDate();
	}
	/**
	 * 资金流开始时间
	 * @return
	 */
	public long getM_startTime(){
		return currentMoneyFlowData.getM_startTime();
	}
	/**
	 * 资金流结束日期
	 * @return
	 */
	public long getM_endDate(){
		return currentMoneyFlowData.getM_endDate();
	}
	/**
	 * 资金流结束时间
	 * @return
	 */
	public long getM_endTime(){
		return currentMoneyFlowData.getM_endTime();
	}
	
	/**
	 * 资金流计算的频率
	 * @return
	 */
	public char getM_freq(){
		return currentMoneyFlowData.getM_freq();
	}
	/**
	 * 比较基数(流通市值)
	 * @return
	 */
	public float getM_comparativeAmount(){
		return currentMoneyFlowData.getM_comparativeAmount();
	}
	/**
	 * 比较基数(流通市值) 字符串形式
	 * @return
	 */
	public String getM_comparativeAmountStr(){
		// Formatted with the pattern for the current record's code, or with DECIMALFORMAT_2 if no
		// record has been chosen.
		return decimalFormat.format(this.getM_comparativeAmount());
	}
	
	/**
	 * 流入成交笔数
	 * @return
	 */
	public long getM_amountInCount(){
		return currentMoneyFlowData.getM_amountInCount();
	}
	/**
	 * 流出成交笔数
	 * @return
	 */
	public long getM_amountOutCount(){
		return currentMoneyFlowData.getM_amountOutCount();
	}
	/**
	 * 中性单成交金额
	 * @return
	 */
	public float getM_amountEven(){
		// From here on, the values are read from the chosen tier rather than the record, so
		// setMoneyFlowDetailFlow must have run for the current record.
		return currentMoneyFlowInfo.getM_amountEven();
	}
	/**
	 * 中性单成交金额  字符串形式
	 * @return
	 */
	public String getM_amountEvenStr(){
		return decimalFormat.format(this.getM_amountEven());
	}
	
	/**
	 * 中性单成交金额累计
	 * @return
	 */
	public float getM_amountEvenSum(){
		return currentMoneyFlowInfo.getM_amountEvenSum();
	}
	/**
	 * 中性单成交金额累计  字符串形式
	 * @return
	 */
	public String getM_amountEvenSumStr(){
		return decimalFormat.format(this.getM_amountEvenSum());
	}
	/**
	 * 流入成交金额
	 * @return
	 */
	public float getM_amountIn(){
		return currentMoneyFlowInfo.getM_amountIn();
	}

	/**
	 * 流入成交金额  字符串形式
	 * @return
	 */
	public String getM_amountInStr(){
		return decimalFormat.format(this.getM_amountIn());
	}
	/**
	 * 流入成交金额累计
	 * @return
	 */
	public float getM_amountInSum(){
		return currentMoneyFlowInfo.getM_amountInSum();
	}
	/**
	 * 流入成交金额累计  字符串形式
	 * @return
	 */
	public String getM_amountInSumStr(){
		return decimalFormat.format(this.getM_amountInSum());
	}
	/**
	 * 流出成交金额
	 * @return
	 */
	public float getM_amountOut(){
		return currentMoneyFlowInfo.getM_amountOut();
	}
	/**
	 * 流出成交金额  字符串形式
	 * @return
	 */
	public String getM_amountOutStr(){
		return decimalFormat.format(this.getM_amountOut());
	}
	/**
	 * 流出成交金额累计
	 * @return
	 */
	public float getM_amountOutSum(){
		return currentMoneyFlowInfo.getM_amountOutSum();
	}
	/**
	 * 流出成交金额累计 字符串形式
	 * @return
	 */
	public String getM_amountOutSumStr(){
		return decimalFormat.format(this.getM_amountOutSum());
	}
	/**
	 * 净金额
	 * @return
	 */
	public float getM_netAmount(){
		return currentMoneyFlowInfo.getM_netAmount();
	}
	/**
	 * 净金额  字符串形式
	 * @return
	 */
	public String getM_netAmountStr(){
		return decimalFormat.format(this.getM_netAmount());
	}
	/**
	 * 净金额累计
	 * @return
	 */
	public float getM_netAmountSum(){
		return currentMoneyFlowInfo.getM_netAmountSum();
	}
	/**
	 * 净金额累计 字符串形式
	 * @return
	 */
	public String getM_netAmountSumStr(){
		return decimalFormat.format(this.getM_netAmountSum());
	}
	/**
	 * 净量
	 * @return
	 */
	public long getM_netVolume(){
		// Volumes are returned as long and have no string variants in this class.
		return currentMoneyFlowInfo.getM_netVolume();
	}
	/**
	 * 净量累计
	 * @return
	 */
	public long getM_netVolumeSum(){
		return currentMoneyFlowInfo.getM_netVolumeSum();
	}
	/**
	 * 中性单成交总量
	 * @return
	 */
	public long getM_volueEven(){
		return currentMoneyFlowInfo.getM_volueEven();
	}
	/**
	 * 中性单成交总量累计
	 * @return
	 */
	public long getM_volumeEvenSum(){
		return currentMoneyFlowInfo.getM_volumeEvenSum();
	}
	/**
	 * 流入成交总量
	 * @return
	 */
	public long getM_volumeIn(){
		return currentMoneyFlowInfo.getM_volumeIn();
	}
	/**
	 * 流入成交总量累计
	 * @return
	 */
	public long getM_volumeInSum(){
		return currentMoneyFlowInfo.getM_volumeInSum();
	}
	/**
	 * 流出成交总量
	 * @return
	 */
	public long getM_volumeOut(){
		return currentMoneyFlowInfo.getM_volumeOut();
	}
	/**
	 * 流出成交总量累计
	 * @return
	 */
	public long getM_volumeOutSum(){
		return currentMoneyFlowInfo.getM_volumeOutSum();
	}
	
}
