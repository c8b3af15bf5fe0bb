/*
 * Builds a request checking whether a mobile number already has an account. It sends mobile_tel
 * and channel in one dataset row and reads the reply's result column, returning "" when no dataset
 * exists.
 */
package com.wellebex.armo.sdk.common.busi.customer;

/**
 * 客户已开户信息检查
 */
public class CustomerCheckMobilePacket extends CustomerCommPacket {
	public static final int FUNCTION_ID = 710002;

	public CustomerCheckMobilePacket(byte[] rawContent) {
		super(rawContent);
		setFunctionId(FUNCTION_ID);
	}

	public CustomerCheckMobilePacket() {
		super(FUNCTION_ID);
	}
	
	
	/**
	 * 手机号码（必须）
	 *
	 * @param mobile_tel
	 */
	public void setMobileTel(String mobile_tel)
	{
		if (this.mBizDataset != null) {
			this.mBizDataset.addColumn("mobile_tel");
			// Only the first of the two setters to run appends the row; the other writes into it.
			if(this.mBizDataset.getRowCount()==0){
				this.mBizDataset.appendRow();
			}
		
			this.mBizDataset.updateString("mobile_tel", mobile_tel);
		}
	}
	
	/**
	 * 渠道(必须)
	 *
	 * @param channel 
	 */
	public void setChannel(String channel)
	{
		if (this.mBizDataset != null) {
			this.mBizDataset.addColumn("channel");
			if(this.mBizDataset.getRowCount()==0){
				this.mBizDataset.appendRow();
			}
		
			this.mBizDataset.updateString("channel", channel);
		}
	}
	/**
	 * 业务结果
	 *
	 * @return 业务结果
	 */

	public String getResult() {
		String str = "";
		if (this.mBizDataset != null)
			str = this.mBizDataset.getString("result");
		return  str;
	}

	
}
