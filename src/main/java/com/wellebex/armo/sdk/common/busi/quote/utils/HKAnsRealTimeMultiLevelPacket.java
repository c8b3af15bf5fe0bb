/*
 * Decodes an answer packet with function id 554 that holds several multi-level quote records, one
 * per code. It exposes the ten buy and ten sell price and amount levels of one chosen record. The
 * byte constructor runs unpack, which fills seniorList; setAnsCodeInfo then picks the record whose
 * code matches and stores it in currentSenior. Every level getter dereferences currentSenior, so
 * calling one before a successful setAnsCodeInfo throws a NullPointerException.
 */
package com.wellebex.armo.sdk.common.busi.quote.utils;

import com.wellebex.armo.quote.CodeInfo;
import com.wellebex.armo.quote.DataHead;
import com.wellebex.armo.sdk.common.busi.quote.QuotePacket;
import com.wellebex.armo.t2sdk.common.share.util.ByteArrayUtil;

import java.util.ArrayList;
import java.util.List;

public class HKAnsRealTimeMultiLevelPacket extends QuotePacket{

	public static final int FUNCTION_ID = 554;
	
	private DataHead dataHead;
	/**
	 * Record count read by unpack; it bounds the parse loop.
	 */
	private short size;	
	private short alignment;	
	/**
	 * Copied from the selected record's hand by setAnsCodeInfo.
	 */
	private int hand;

	private List<CommRealTimeDataSenior> seniorList;
	/**
	 * Null until setAnsCodeInfo finds a match; a later call that finds none keeps the previous
	 * selection.
	 */
	private CommRealTimeDataSenior currentSenior;
	
	public HKAnsRealTimeMultiLevelPacket() {
		// Builds the packet without parsing, so seniorList stays null until unpack runs.
		super(109,FUNCTION_ID,FUNCTION_ID);
	}

	/**
	 * A parse failure in unpack is recorded with setErrorInfo; setAnsCodeInfo then finds only the
	 * records read before the failure, or none.
	 */
	public HKAnsRealTimeMultiLevelPacket(byte[] bs) {
		super(bs);
		// The function id is set before unpack, so it holds even when parsing fails.
		this.setFunctionId(FUNCTION_ID);
		this.unpack(bs);
	}		
	
	/**
	 * Returns the record count read by unpack, or 0 before it runs.
	 */
	public short getSize() {
		return size;
	}


	public void setSize(short size) {
		this.size = size;
	}

	public short getAlignment() {
		return alignment;
	}

	public void setAlignment(short alignment) {
		this.alignment = alignment;
	}	
	
	/**
	 * Reads a 16-byte DataHead, then size and alignment as shorts, then size records back to back,
	 * each starting where the previous one ended; with 248-byte records the first starts at byte
	 * 20 and the second at 268. Any exception stores an error message and returns false, keeping
	 * the records parsed so far.
	 */
	public boolean unpack(byte[] bs) {
		
		try{
			int pos = 0;
			
			dataHead = new DataHead(bs,pos);
			pos += 16;

			// A negative size makes the ArrayList constructor throw, and the catch below turns
			// that into a false result.
			size = ByteArrayUtil.byteArrayToShort(bs, pos);
			pos += 2;
			alignment = ByteArrayUtil.byteArrayToShort(bs, pos);
			pos += 2;
			
			// This list stays null if parsing fails before this point or if unpack was never
			// called. setAnsCodeInfo then returns false.
			seniorList = new ArrayList<CommRealTimeDataSenior>(size);
			for(int i=0;i<size;i++){
				CommRealTimeDataSenior senior = new CommRealTimeDataSenior(bs, pos);
				pos += senior.getLength();
				seniorList.add(senior);
			}
			return true;
		}
		catch(Exception e){
			setErrorInfo("行情报文解包失败！");
			return false;
		}
	}	
	
	/**
	 * Ignores null; otherwise adds the code to the request data and also sets it as the request
	 * info.
	 */
	public void setReqCodeInfo(CodeInfo codeInfo){
		if(codeInfo!=null){
			addReqData(codeInfo);
			setReqInfo(codeInfo);
		}	
	}	
	
	/**
	 * Searches records in order with equals, so with duplicate codes the first one wins; returns
	 * false when nothing matches or unpack built no list.
	 */
	public boolean setAnsCodeInfo(CodeInfo codeInfo){
		if(seniorList == null) return false;
		for(CommRealTimeDataSenior senior : seniorList){
			if(senior.getCodeInfo().equals(codeInfo)){
				this.currentSenior = senior;
				hand = currentSenior.getRealTimeSenior().getHand(); 
				return true;
			}
		}
		return false;
	}

	/**
	 * 获取“买入价1”
	 * @return 买入价1
	 */
	public float getBuyPrice1() {
		// Divides the raw level price by priceUnit; the same scaling applies to every buy and sell
		// price getter.
		return currentSenior.getRealTimeSenior().getBuyPrice1() / priceUnit;
	}

	/**
	 * 获取“买入价2”
	 * @return 买入价2
	 */
	public float getBuyPrice2() {
		return currentSenior.getRealTimeSenior().getBuyPrice2() / priceUnit;
	}

	/**
	 * 获取“买入价3”
	 * @return 买入价3
	 */
	public float getBuyPrice3() {
		return currentSenior.getRealTimeSenior().getBuyPrice3() / priceUnit;
	}

	/**
	 * 获取“买入价4”
	 * @return 买入价4
	 */
	public float getBuyPrice4() {
		return currentSenior.getRealTimeSenior().getBuyPrice4() / priceUnit;
	}

	/**
	 * 获取“买入价5”
	 * @return 买入价5
	 */
	public float getBuyPrice5() {
		return currentSenior.getRealTimeSenior().getBuyPrice5() / priceUnit;
	}
	
	/**
	 * Levels 6 to 10 follow the same pattern as levels 1 to 5.
	 */
	public float getBuyPrice6() {
		return currentSenior.getRealTimeSenior().getBuyPrice6() / priceUnit;
	}

	public float getBuyPrice7() {
		return currentSenior.getRealTimeSenior().getBuyPrice7() / priceUnit;
	}
	
	public float getBuyPrice8() {
		return currentSenior.getRealTimeSenior().getBuyPrice8() / priceUnit;
	}
	
	public float getBuyPrice9() {
		return currentSenior.getRealTimeSenior().getBuyPrice9() / priceUnit;
	}
	
	public float getBuyPrice10() {
		return currentSenior.getRealTimeSenior().getBuyPrice10() / priceUnit;
	}

	/**
	 * 获取“买入量1”
	 * @return long 买入量1
	 */
	public long getBuyAmount1() {
		// Amounts are returned as stored, without the priceUnit scaling used for prices.
		return currentSenior.getRealTimeSenior().getBuyAmount1();
	}

	/**
	 * 获取“买入量2”
	 * @return long 买入量2
	 */
	public long getBuyAmount2() {
		return currentSenior.getRealTimeSenior().getBuyAmount2();
	}

	/**
	 * 获取“买入量3”
	 * @return long 买入量3
	 */
	public long getBuyAmount3() {
		return currentSenior.getRealTimeSenior().getBuyAmount3();
	}

	/**
	 * 获取“买入量4”
	 * @return long 买入量4
	 */
	public long getBuyAmount4() {
		return currentSenior.getRealTimeSenior().getBuyAmount4();
	}

	/**
	 * 获取“买入量5”
	 * @return long 买入量5
	 */
	public long getBuyAmount5() {
		return currentSenior.getRealTimeSenior().getBuyAmount5();
	}
	
	public long getBuyAmount6() {
		return currentSenior.getRealTimeSenior().getBuyAmount6();
	}
	
	public long getBuyAmount7() {
		return currentSenior.getRealTimeSenior().getBuyAmount7();
	}
	
	public long getBuyAmount8() {
		return currentSenior.getRealTimeSenior().getBuyAmount8();
	}
	
	public long getBuyAmount9() {
		return currentSenior.getRealTimeSenior().getBuyAmount9();
	}
	
	public long getBuyAmount10() {
		return currentSenior.getRealTimeSenior().getBuyAmount10();
	}

	/**
	 * 获取“卖出价1”
	 * @return float 卖出价1
	 */
	public float getSellPrice1() {
		// Sell prices read the selected record's sell side, scaled like buy prices.
		return currentSenior.getRealTimeSenior().getSellPrice1() / priceUnit;
	}

	/**
	 * 获取“卖出价2”
	 * @return float 卖出价2
	 */
	public float getSellPrice2() {
		return currentSenior.getRealTimeSenior().getSellPrice2() / priceUnit;
	}

	/**
	 * 获取“卖出价3”
	 * @return  卖出价3
	 */
	public float getSellPrice3() {
		return currentSenior.getRealTimeSenior().getSellPrice3() / priceUnit;
	}

	/**
	 * 获取“卖出价4”
	 * @return  卖出价4
	 */
	public float getSellPrice4() {
		return currentSenior.getRealTimeSenior().getSellPrice4() / priceUnit;
	}

	/**
	 * 获取“卖出价5”
	 * @return float 卖出价5
	 */
	public float getSellPrice5() {
		return currentSenior.getRealTimeSenior().getSellPrice5() / priceUnit;
	}
	
	public float getSellPrice6() {
		return currentSenior.getRealTimeSenior().getSellPrice6() / priceUnit;
	}

	public float getSellPrice7() {
		return currentSenior.getRealTimeSenior().getSellPrice7() / priceUnit;
	}
	
	public float getSellPrice8() {
		return currentSenior.getRealTimeSenior().getSellPrice8() / priceUnit;
	}
	
	public float getSellPrice9() {
		return currentSenior.getRealTimeSenior().getSellPrice9() / priceUnit;
	}
	
	public float getSellPrice10() {
		return currentSenior.getRealTimeSenior().getSellPrice10() / priceUnit;
	}

	/**
	 * 获取“卖出量1”
	 * @return long 卖出量1
	 */
	public long getSellAmount1() {
		// Sell amounts, like buy amounts, are passed through unscaled.
		return currentSenior.getRealTimeSenior().getSellAmount1();
	}

	/**
	 * 获取“卖出量2”
	 * @return long 卖出量2
	 */
	public long getSellAmount2() {
		return currentSenior.getRealTimeSenior().getSellAmount2();
	}

	/**
	 * 获取“卖出量3”
	 * @return long 卖出量3
	 */
	public long getSellAmount3() {
		return currentSenior.getRealTimeSenior().getSellAmount3();
	}

	/**
	 * 获取“卖出量4”
	 * @return long 卖出量4
	 */
	public long getSellAmount4() {
		return currentSenior.getRealTimeSenior().getSellAmount4();
	}

	/**
	 * 获取“卖出量5”
	 * @return long 卖出量5
	 */
	public long getSellAmount5() {
		return currentSenior.getRealTimeSenior().getSellAmount5();
	}
	
	public long getSellAmount6() {
		return currentSenior.getRealTimeSenior().getSellAmount6();
	}
	
	public long getSellAmount7() {
		return currentSenior.getRealTimeSenior().getSellAmount7();
	}
	
	public long getSellAmount8() {
		return currentSenior.getRealTimeSenior().getSellAmount8();
	}
	
	public long getSellAmount9() {
		return currentSenior.getRealTimeSenior().getSellAmount9();
	}
	
	public long getSellAmount10() {
		// Last of the ten sell amount levels exposed here.
		return currentSenior.getRealTimeSenior().getSellAmount10();
	}	
}
