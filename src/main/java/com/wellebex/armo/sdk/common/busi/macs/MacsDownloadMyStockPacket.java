/*
 * Downloads a customer's my-stock list (function 227). Setters put the customer type and number
 * into the request. The reply gives a code, sort key and exchange type, with l_total_count and the
 * error fields alongside. Getters return "" or 0 without a dataset.
 */
package com.wellebex.armo.sdk.common.busi.macs;

public class MacsDownloadMyStockPacket extends MacsCommBiz {

	public static final int FUNCTION_ID = 227;
	
	public MacsDownloadMyStockPacket(byte[] packet) {
		super(packet);
		this.setFunctionId(FUNCTION_ID);
	}
	public MacsDownloadMyStockPacket() {
		super(FUNCTION_ID);
	}

	/**
	 * 设置用户类型
	 */
	public void setCustomerType(String customerType) {
		if (mBizDataset != null) {
			mBizDataset.addColumn("vc_customer_type");
			if (mBizDataset.getRowCount() == 0)
				mBizDataset.appendRow();
			mBizDataset.updateString("vc_customer_type", customerType);
		}
	}	
	
	/**
	 * Reads vc_customer_no, the same column that setCustomerNo writes, so on a request built here
	 * it reflects the value set there.
	 */
	public String getCustomerNo() {
		return mBizDataset != null ? mBizDataset.getString("vc_customer_no") : "";
	}	

	public void setCustomerNo(String customerNo) {
		if (mBizDataset != null) {
			mBizDataset.addColumn("vc_customer_no");
			if (mBizDataset.getRowCount() == 0)
				mBizDataset.appendRow();
			mBizDataset.updateString("vc_customer_no", customerNo);
		}
	}	
	
	/**
	 * 获取错误信息
	 */
	@Override
	public String getErrorInfo() {
		return mBizDataset != null ? mBizDataset.getString("error_info") : "";
	}

	/**
	 * 获取错误代码
	 */
	public long getErrorNo() {
		return mBizDataset != null ? mBizDataset.getLong("error_no") : 0;
	}

	public long getTotalCount() {
		// l_total_count is read as a long; a missing dataset gives 0, the same value as an empty
		// list.
		return mBizDataset != null ? mBizDataset.getLong("l_total_count") : 0;
	}	

	public String getCode() {
		return mBizDataset != null ? mBizDataset.getString("vc_code") : "";
	}	
	
	public String getCodeSort() {
		return mBizDataset != null ? mBizDataset.getString("vc_code_sort") : "";
	}	

	public String getExchangeType() {
		return mBizDataset != null ? mBizDataset.getString("vc_exchange_type") : "";
	}	
		
}
