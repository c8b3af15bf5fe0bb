/*
 * Sends an app recommendation. The action code, client and app versions, device identifiers, both
 * mobile numbers and a password are written into one request row. The reply yields error fields,
 * certificate text and a remark. Request fields have only setters and reply fields only getters;
 * each getter reads the current row and returns "" or 0 when no dataset exists.
 */
package com.wellebex.armo.sdk.common.busi.customer;

/**
 * APP推荐
 */
public class CustomerRecommendPacket extends CustomerCommPacket {
	public static final int FUNCTION_ID = 20453;

	public CustomerRecommendPacket(byte[] rawContent) {
		super(rawContent);
		setFunctionId(FUNCTION_ID);
	}

	public CustomerRecommendPacket() {
		super(FUNCTION_ID);
	}
	
	
	/**
	 * 行为（必须）
	 *
	 * @param l_action_in
	 */
	public void setActionIn(long l_action_in)
	{
		if (this.mBizDataset != null) {
			this.mBizDataset.addColumn("l_action_in");
			// The row check keeps every field in one row: whichever setter runs first appends it.
			if(this.mBizDataset.getRowCount()==0){
				this.mBizDataset.appendRow();
			}
		
			// The action goes in through updateLong, so this column carries a long in this
			// request.
			this.mBizDataset.updateLong("l_action_in", l_action_in);
		}
	}	

	/**
	 * 客户端版本号
	 *
	 * @param vc_client_version 客户端版本号
	 */
	public void setClientVersion(String vc_client_version)
	{
		if (this.mBizDataset != null) {
			this.mBizDataset.addColumn("vc_client_version");
			if(this.mBizDataset.getRowCount()==0){
				this.mBizDataset.appendRow();
			}
		
			this.mBizDataset.updateString("vc_client_version", vc_client_version);
		}
	}

	/**
	 * IMEI
	 *
	 * @param vc_imei IMEI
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
	 * IMSI
	 *
	 * @param vc_imsi IMSI
	 */
	public void setImsi(String vc_imsi)
	{
		if (this.mBizDataset != null) {
			this.mBizDataset.addColumn("vc_imsi");
			if(this.mBizDataset.getRowCount()==0){
				this.mBizDataset.appendRow();
			}
		
			this.mBizDataset.updateString("vc_imsi", vc_imsi);
		}
	}

	/**
	 * 被推荐人手机号码
	 *
	 * @param vc_mobile_tel 被推荐人手机号码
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
	 * 推荐人手机号码（必须）
	 *
	 * @param vc_mobile_tel2 推荐人手机号码
	 */
	public void setMobileTel2(String vc_mobile_tel2)
	{
		// vc_mobile_tel2 holds the recommender and vc_mobile_tel the person recommended, so
		// swapping the two setter calls swaps the roles.
		if (this.mBizDataset != null) {
			this.mBizDataset.addColumn("vc_mobile_tel2");
			if(this.mBizDataset.getRowCount()==0){
				this.mBizDataset.appendRow();
			}
		
			this.mBizDataset.updateString("vc_mobile_tel2", vc_mobile_tel2);
		}
	}

	/**
	 * 密码
	 *
	 * @param vc_pwd 密码
	 */
	public void setPwd(String vc_pwd)
	{
		if (this.mBizDataset != null) {
			this.mBizDataset.addColumn("vc_pwd");
			if(this.mBizDataset.getRowCount()==0){
				this.mBizDataset.appendRow();
			}
		
			// The password is placed in the row exactly as passed, and pack serialises whatever
			// the row holds.
			this.mBizDataset.updateString("vc_pwd", vc_pwd);
		}
	}

	/**
	 * 版本
	 *
	 * @param vc_version 版本
	 */
	public void setVersion(String vc_version)
	{
		if (this.mBizDataset != null) {
			this.mBizDataset.addColumn("vc_version");
			if(this.mBizDataset.getRowCount()==0){
				this.mBizDataset.appendRow();
			}
		
			this.mBizDataset.updateString("vc_version", vc_version);
		}
	}

	/**
	 * 错误信息
	 *
	 * @return 错误信息
	 */

	public String getErrorInfo() {
		// Reads error_info from the current row only and ignores any value set with setErrorInfo.
		String str = "";
		if (this.mBizDataset != null)
			str = this.mBizDataset.getString("error_info");
		return  str;
	}


	/**
	 * 错误码
	 *
	 * @return 错误码
	 */

	public long getErrorNo() {
		// 0 is also the result when there is no dataset.
		long r = 0;
		if (this.mBizDataset != null)
			r = this.mBizDataset.getLong("error_no");
		return r;
	}



	/**
	 * 证书信息
	 *
	 * @return 证书信息
	 */

	public String getCertificate() {
		// Certificate and remark are read as plain strings from the reply's current row.
		String str = "";
		if (this.mBizDataset != null)
			str = this.mBizDataset.getString("vc_certificate");
		return  str;
	}


	/**
	 * 备注
	 *
	 * @return 备注
	 */

	public String getRemark() {
		String str = "";
		if (this.mBizDataset != null)
			str = this.mBizDataset.getString("vc_remark");
		return  str;
	}

	
}
