/*
 * Builds a trade-detail search request and unpacks its reply. The no-argument constructor
 * registers a ReqTransSearch that the setters fill with code, time window, start position and row
 * count. The byte constructor runs unpack, which parses an AnsTransSearch and takes its tick list.
 * getTotalSize reads that parsed reply, so it needs a successful unpack.
 */
package com.wellebex.armo.sdk.common.busi.quote;

import com.wellebex.armo.quote.CodeInfo;
import com.wellebex.armo.quote.stocktick.AnsTransSearch;
import com.wellebex.armo.quote.stocktick.ReqTransSearch;
import com.wellebex.armo.sdk.common.config.DtkConfig;

/**
 * 成交明细查询
 */
public class QuoteSearchTickPacket extends QuoteStockTickPacket {

	// 功能号
	public static final int FUNCTION_ID = 1548;

	protected ReqTransSearch mReqTransSearch;

	/**
	 * 构造函数
	 */
	public QuoteSearchTickPacket() {
		super(109, FUNCTION_ID, FUNCTION_ID);
		// With protocol type 64, both the function id and the request type become 5644 instead of
		// 1548.
		if (DtkConfig.getInstance().getProtocolType() == 64) {
			setFunctionId(5644);
			setReqType(5644);
		}
		mReqTransSearch = new ReqTransSearch();
		this.addReqData(mReqTransSearch);
	}

	/**
	 * 通过字节数组构造实例
	 */
	public QuoteSearchTickPacket(byte[] buff) {
		super(buff);
		setFunctionId(FUNCTION_ID);
		unpack(buff);
	}

	/**
	 * 解包运算
	 * @return 是否处理成功
	 */
	@Override
	public boolean unpack(byte[] buff) {
		boolean flag = false;
		try {
			mResponseData = new AnsTransSearch(buff);
			// The tick list is taken only after the reply parses; on failure both mResponseData
			// and mStockTickList keep their earlier values.
			mStockTickList = ((AnsTransSearch) mResponseData).getTickList();
			flag = true;
		} catch (Exception e) {
			setErrorInfo("\u6210\u4ea4\u660e\u7ec6\u62a5\u6587\u89e3\u5305\u5931\u8d25\uff01");
			e.printStackTrace();
		}
		return flag;
	}

	/**
	 * 设置代码信息
	 * @param codeInfo 代码信息
	 */
	@Override
	public void setReqCodeInfo(CodeInfo codeInfo) {
		mReqTransSearch.setCodeInfo(codeInfo);
	}

	/**
	 * 设置开始时间
	 * @param beginTime 时间
	 */
	public void setBeginTime(short beginTime) {
		mReqTransSearch.setBeginTime(beginTime);
	}

	/**
	 * 设置结束时间
	 * @param endTime 时间
	 */
	public void setEndTime(short endTime) {
		mReqTransSearch.setEndTime(endTime);
	}

	/**
	 * 设置查询开始位置
	 */
	public void setBeginPositon(short begin) {
		mReqTransSearch.setBegin(begin);
	}

	/**
	 * 设置请求行数
	 */
	public void setReqCount(short count) {
		mReqTransSearch.setSize(count);
	}

	/**
	 * 获取查询记录总数目
	 */
	public int getTotalSize() {
		return ((AnsTransSearch) mResponseData).getTotalSize();
	}

}
