/*
 * Builds a request for a ranked MACS sort list and reads back the ranked answer. The request
 * constructors create a ReqMacsSort, and the setters fill it in. The byte-array constructors set
 * the function id, and optionally the protocol type, before calling unpack, because unpack passes
 * both to AnsMacsSort. After parsing, callers pick a row with setIndex and then read its code, its
 * sort value or its per-tag field data. Field tags are mapped to column positions through the
 * answer.
 */
package com.wellebex.armo.sdk.common.busi.quote;

import com.wellebex.armo.quote.CodeInfo;
import com.wellebex.armo.sdk.common.busi.quote.fields.AnsMacsSort;
import com.wellebex.armo.sdk.common.busi.quote.fields.MacsSortData;
import com.wellebex.armo.sdk.common.busi.quote.fields.ReqMacsSort;
import com.wellebex.armo.sdk.common.config.DtkConfig;

import java.util.ArrayList;

/**
 * 
 * MACS排名数据包
 */
public class QuoteMacsSortPacket extends QuotePacket {

	public static final int FUNCTION_ID = 5009;
	/**
	 * Set only by the request constructors. The byte-array constructors leave it null, so every
	 * request setter does nothing on those packets.
	 */
	private ReqMacsSort reqMacsSort;


	private AnsMacsSort ansMacsSort;

	/**
	 * Row chosen by setIndex. It stays null until a valid index is set, and until then the readers
	 * return 0 or null.
	 */
	private MacsSortData macsSortElement;

	public QuoteMacsSortPacket() {
		super(109, FUNCTION_ID, FUNCTION_ID);
		// 获取协议开关，协议类型为64时改用9105功能号
		if (DtkConfig.getInstance().getProtocolType() == 64) {
			setFunctionId(9105);
			this.setReqType(9105);
		}

		reqMacsSort = new ReqMacsSort();
		// The setters below edit this same object, which has been handed to addReqData.
		addReqData(reqMacsSort);
	}

	public QuoteMacsSortPacket(int functionid) {
		super(109, functionid, functionid);
		reqMacsSort = new ReqMacsSort();

		addReqData(reqMacsSort);
	}

	public QuoteMacsSortPacket(byte[] errorBytes) {
		super(errorBytes);
		this.setFunctionId(FUNCTION_ID);
		unpack(errorBytes);
	}

	public QuoteMacsSortPacket(byte[] bs, int functionid) {
		super(bs);
		this.setFunctionId(functionid);
		unpack(bs);
	}

	public QuoteMacsSortPacket(byte[] bs, int functionid, int protocolType) {
		super(bs);
		// Must be assigned before unpack, which passes this.protocolType to AnsMacsSort.
		this.protocolType = protocolType;
		this.setFunctionId(functionid);
		unpack(bs);
	}

	/**
	 * 设定市场类型
	 * @param marketType
	 */
	public void setMarketType(int marketType) {
		if (null != reqMacsSort) {
			reqMacsSort.setMarketType(marketType);
		}
	}

	/**
	 * 设定请求起始位置
	 * @param begin
	 */
	public void setBegin(short begin) {
		if (null != reqMacsSort) {
			reqMacsSort.setBegin(begin);
		}
	}

	/**
	 * 设定请求个数
	 * @param count
	 */
	public void setCount(short count) {
		if (null != reqMacsSort) {
			reqMacsSort.setCount(count);
		}
	}

	/**
	 * 设定顺逆序
	 * @param order
	 */
	public void setOrder(byte order) {
		if (null != reqMacsSort) {
			reqMacsSort.setOrder(order);
		}
	}
	
	/**
	 * 设置补齐类型
	 * @param alignment
	 */
	public void setAlignment(byte alignment){
		if(null != reqMacsSort){
			reqMacsSort.setAlignment(alignment);
		}
	}
	
	/**
	 * 设置排序序号
	 * @param sequenceId
	 */
	public void setSequenceId(int sequenceId){
		if(null != reqMacsSort){
			// The sequence number is stored as the request's column id.
			reqMacsSort.setColId(sequenceId);
		}
	}

	/**
	 * 设定请求股票列表
	 * @param infos
	 */
	public void setStockList(ArrayList<CodeInfo> infos) {
		if (null != reqMacsSort && null != infos) {
			reqMacsSort.setCodeInfoList(infos);
		}
	}

	/**
	 * 添加单个请求股票
	 * @param codeInfo
	 */
	public void addRequestStock(CodeInfo codeInfo) {
		if (null != reqMacsSort && null != codeInfo) {
			reqMacsSort.addRequestStock(codeInfo);
			// Besides appending the code to the request list, this records the most recently added
			// code through setReqInfo.
			this.setReqInfo(codeInfo);
		}
	}

	/**
	 * 设定排序字段
	 * @param sortFieldTagList
	 */
	public void setFieldTagList(byte[] sortFieldTagList) {
		if (null != reqMacsSort && null != sortFieldTagList) {
			reqMacsSort.setFieldList(sortFieldTagList);
		}
	}

	@Override
	public int getDataSize() {
		return ansMacsSort == null ? 0 : (int) ansMacsSort.getSize();
	}

	@Override
	public void setIndex(int index) {
		// An index outside 0..size-1 is ignored and the previously chosen row stays selected. For
		// example, with 10 rows, setIndex(10) changes nothing.
		if (null != ansMacsSort && index >= 0 && index < ansMacsSort.getSize()) {
			macsSortElement = ansMacsSort.getMacsSortElementData(index);
		}
	}

	/**
	 * 获取排序字段关键值
	 * @return
	 */
	public long getSortValue() {
		return null == macsSortElement ? 0 : macsSortElement.getSortValue();
	}

	/**
	 * 获取代码信息
	 * @return
	 */
	public CodeInfo getCodeInfo() {
		return null == macsSortElement ? null : macsSortElement.getCodeInfo();
	}

	public String getSortFieldDataToStr(byte fieldTag) {
		Object data = this.getSortFieldData(fieldTag);
		return null != data ? data.toString() : null;
	}

	/**
	 * 
	 * 根据字段标识获取字段值，字段类型参考 {@link AnsMacsSort} 及其定义的字段标识常量,如果对应字段未获取，则返回
	 * null
	 * 
	 * @param fieldTag
	 * @return  
	 *          
	 */
	public Object getSortFieldData(byte fieldTag) {
		Object obj = null;
		if (null != ansMacsSort && null != macsSortElement) {
			// The tag is turned into a column position through the answer's field list. A negative
			// position means the tag is absent from this answer, and the method returns null.
			int fieldPos = ansMacsSort.getPosForFieldTag(fieldTag);
			if (fieldPos >= 0) {
				obj = macsSortElement.getFieldData(fieldPos);
			}
		}
		return obj;
	}

	/**
	 * 
	 * 设置字段数据
	 * 
	 * @param fieldTag 字段类型参考 {@link AnsMacsSort} 及其定义的字段标识常量
	 * @param data 数据设定对象
	 */
	public void setSortFieldData(byte fieldTag, Object data) {
		if (null != ansMacsSort && null != macsSortElement) {
			// Uses the same tag-to-position lookup as the getter. Tags not present in the answer
			// are ignored without any error.
			int fieldPos = ansMacsSort.getPosForFieldTag(fieldTag);
			if (fieldPos >= 0) {
				macsSortElement.setFieldData(fieldPos, data);
			}
		}
	}

	/**
	 * 
	 * 获取排序字段列表
	 * 
	 * @return  
	 *          
	 */
	public byte[] getFieldTagList() {
		return ansMacsSort == null ? null : ansMacsSort.getFieldTagArray();
	}

	@Override
	public boolean unpack(byte[] bs) {
		boolean result = true;
		// A null buffer returns false without touching the current answer.
		if (null == bs) {
			result = false;
		} else {
			try {
				mResponseData = new AnsMacsSort(bs, this.getFunctionId(),
						this.protocolType);
				// The cast keeps a typed reference to the same object now held in mResponseData.
				ansMacsSort = (AnsMacsSort) mResponseData;
				// Reached only after AnsMacsSort has been built without an exception.
				initPriceUnit();
			} catch (Exception e) {
				setErrorInfo("DDX查询数据报文解包失败！");
				e.printStackTrace();
				// On a parse failure, the error text is set and false is returned. ansMacsSort
				// keeps whatever value it had before.
				result = false;
			}
		}
		return result;
	}

}
