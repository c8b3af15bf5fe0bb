/*
 * Requests that an SMS verification code be sent. The mobile number, business type, channel and
 * channel name go into one request row, and the reply's result column is read back, or "" when no
 * dataset exists.
 */
package com.wellebex.armo.sdk.common.busi.customer;

/**
 * 发送短信验证码
 */
public class CustomerSendSMSVerificationCodePacket extends CustomerCommPacket {
	public static final int FUNCTION_ID = 710001;

	public CustomerSendSMSVerificationCodePacket(byte[] rawContent) {
		super(rawContent);
		setFunctionId(FUNCTION_ID);
	}

	public CustomerSendSMSVerificationCodePacket() {
		super(FUNCTION_ID);
	}
	
	
	/**
	 * 手机号码(必须)；
	 *
	 * @param mobile_tel
	 */
	public void setMobileTel(String mobile_tel)
	{
		if (this.mBizDataset != null) {
			this.mBizDataset.addColumn("mobile_tel");
			// Whichever setter runs first on an empty dataset appends the row that the others
			// update.
			if(this.mBizDataset.getRowCount()==0){
				this.mBizDataset.appendRow();
			}
		
			this.mBizDataset.updateString("mobile_tel", mobile_tel);
		}
	}
	
	/**
	 * 业务类型；
	 *
	 * @param business_type 
	 */
	public void setBusinessType(String business_type)
	{
		if (this.mBizDataset != null) {
			this.mBizDataset.addColumn("business_type");
			if(this.mBizDataset.getRowCount()==0){
				this.mBizDataset.appendRow();
			}
		
			this.mBizDataset.updateString("business_type", business_type);
		}
	}
	
	/**
	 * 渠道;
	 *
	 * @param channel 渠道ID
	 */
	public void setChannel(String channel)
	{
		// channel and channel_name are separate columns; setting one does not fill the other.
		if (this.mBizDataset != null) {
			this.mBizDataset.addColumn("channel");
			if(this.mBizDataset.getRowCount()==0){
				this.mBizDataset.appendRow();
			}
		
			this.mBizDataset.updateString("channel", channel);
		}
	}
	
	/**
	 * 渠道名称；
	 *
	 * @param channel_name 渠道名称；
	 */
	public void setChannelName(String channel_name)
	{
		if (this.mBizDataset != null) {
			this.mBizDataset.addColumn("channel_name");
			if(this.mBizDataset.getRowCount()==0){
				this.mBizDataset.appendRow();
			}
		
			this.mBizDataset.updateString("channel_name", channel_name);
		}
	}
	
	/**
	 * 返回结果
	 *
	 * @return 返回结果
	 */

	public String getResult() {
		// result is read from the reply's current row.
		String str = "";
		if (this.mBizDataset != null)
			str = this.mBizDataset.getString("result");
		return  str;
	}

	
}
