/*
 * Reports client download and usage statistics. The client version, device token, mobile number
 * and action code are written into one request row, and the reply exposes error_info and error_no.
 * The action column serves as both input and output, with getActionIn reading l_action_in back
 * from the current row. Getters return "" when no dataset exists.
 */
package com.wellebex.armo.sdk.common.busi.customer;

/**
 * 手机客户端下载使用统计
 */
public class CustomerMobileMaintainPacket extends CustomerCommPacket {
	public static final int FUNCTION_ID = 52801;

	public CustomerMobileMaintainPacket(byte[] rawContent) {
		super(rawContent);
		setFunctionId(FUNCTION_ID);
	}

	public CustomerMobileMaintainPacket() {
		super(FUNCTION_ID);
	}
	
	
	/**
	 * 客户端版本；
	 *
	 * @param vc_client_version 客户端版本；
	 */
	public void setClientVersion(String vc_client_version)
	{
		if (this.mBizDataset != null) {
			this.mBizDataset.addColumn("vc_client_version");
			// The first setter called on an empty dataset appends the shared request row.
			if(this.mBizDataset.getRowCount()==0){
				this.mBizDataset.appendRow();
			}
		
			this.mBizDataset.updateString("vc_client_version", vc_client_version);
		}
	}
	
	/**
	 * 设备推送令牌；
	 *
	 * @param vc_devicetoken
	 */
	public void setDevicetoken(String vc_devicetoken)
	{
		if (this.mBizDataset != null) {
			this.mBizDataset.addColumn("vc_devicetoken");
			if(this.mBizDataset.getRowCount()==0){
				this.mBizDataset.appendRow();
			}
		
			this.mBizDataset.updateString("vc_devicetoken", vc_devicetoken);
		}
	}

	/**
	 * 手机号码；
	 *
	 * @param vc_mobile_tel 手机号码；
	 */
	public void setMobileTel(String vc_mobile_tel)
	{
		if (this.mBizDataset != null) {
			this.mBizDataset.addColumn("vc_mobile_tel");
			if(this.mBizDataset.getRowCount()==0){
				this.mBizDataset.appendRow();
			}
		
			this.mBizDataset.updateString("vc_mobile_tel", vc_mobile_tel);
		}
	}
	

	/**
	 * 行为；
	 *
	 * @return 行为；
	 */

	public String getActionIn() {
		String str = "";
		if (this.mBizDataset != null)
			str = this.mBizDataset.getString("l_action_in");
		return  str;
	}
	
	/**
	 * l_action_in is written as a string here, whereas CustomerRecommendPacket writes the same
	 * column name as a long.
	 */
	public void setActionIn(String l_action_in)
	{
		if (this.mBizDataset != null) {
			this.mBizDataset.addColumn("l_action_in");
			if(this.mBizDataset.getRowCount()==0){
				this.mBizDataset.appendRow();
			}
		
			this.mBizDataset.updateString("l_action_in", l_action_in);
		}
	}

	/**
	 * 错误信息。
	 *
	 * @return 错误信息。
	 */

	public String getErrorInfo() {
		String str = "";
		if (this.mBizDataset != null)
			str = this.mBizDataset.getString("error_info");
		return  str;
	}


	/**
	 * 错误码。
	 *
	 * @return 错误码。
	 */

	public String getErrorNo() {
		// error_no comes back as a string in this packet, so callers must parse it themselves if
		// they need a number.
		String str = "";
		if (this.mBizDataset != null)
			str = this.mBizDataset.getString("error_no");
		return  str;
	}

	
}
