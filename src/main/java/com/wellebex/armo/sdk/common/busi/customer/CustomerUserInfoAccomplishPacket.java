/*
 * Completes a user's profile. The mobile number, the recommender's mobile number and the device id
 * are written into one request row, and the reply gives c_oldcustomer plus error_no and
 * error_info. Getters read the current row and return "" or 0 when no dataset exists.
 */
package com.wellebex.armo.sdk.common.busi.customer;

/**
 * 完善用户信息
 */
public class CustomerUserInfoAccomplishPacket extends CustomerCommPacket {
	public static final int FUNCTION_ID = 51206;

	public CustomerUserInfoAccomplishPacket(byte[] rawContent) {
		super(rawContent);
		setFunctionId(FUNCTION_ID);
	}

	public CustomerUserInfoAccomplishPacket() {
		super(FUNCTION_ID);
	}
	
	
	/**
	 * 手机号码：必须
	 *
	 * @param vc_mobile_tel
	 */
	public void setMobileTel(String vc_mobile_tel)
	{
		if (this.mBizDataset != null) {
			this.mBizDataset.addColumn("vc_mobile_tel");
			// Only an empty dataset gets a new row, so the three setters share one row.
			if(this.mBizDataset.getRowCount()==0){
				this.mBizDataset.appendRow();
			}
		
			this.mBizDataset.updateString("vc_mobile_tel", vc_mobile_tel);
		}
	}
	
	/**
	 * 推荐人手机号码：必须
	 *
	 * @param vc_sales_mobile
	 */
	public void setSalesMobile(String vc_sales_mobile)
	{
		if (this.mBizDataset != null) {
			this.mBizDataset.addColumn("vc_sales_mobile");
			if(this.mBizDataset.getRowCount()==0){
				this.mBizDataset.appendRow();
			}
		
			this.mBizDataset.updateString("vc_sales_mobile", vc_sales_mobile);
		}
	}
	
	/**
	 * 设备ID；
	 *
	 * @param vc_imei 设备ID；
	 */
	public void setImei(String vc_imei)
	{
		if (this.mBizDataset != null) {
			this.mBizDataset.addColumn("vc_imei");
			if(this.mBizDataset.getRowCount()==0){
				this.mBizDataset.appendRow();
			}
		
			this.mBizDataset.updateString("vc_imei", vc_imei);
		}
	}
	
	/**
	 * 是否是老客户；
	 *
	 * @return 是否是老客户。
	 */

	public String getOldcustomer() {
		String str = "";
		if (this.mBizDataset != null)
			str = this.mBizDataset.getString("c_oldcustomer");
		return  str;
	}

	/**
	 * 错误码。
	 *
	 * @return 错误码。
	 */

	public long getErrorNo() {
		// 0 is both the no-dataset default and a possible reply value, so a 0 on its own does not
		// prove a reply was parsed.
		long r = 0;
		if (this.mBizDataset != null)
			r = this.mBizDataset.getLong("error_no");
		return r;
	}


	/**
	 * 错误信息。
	 *
	 * @return 错误信息。
	 */

	public String getErrorInfo() {
		// Ignores setErrorInfo and reads error_info straight from the current row.
		String str = "";
		if (this.mBizDataset != null)
			str = this.mBizDataset.getString("error_info");
		return  str;
	}
	
}
