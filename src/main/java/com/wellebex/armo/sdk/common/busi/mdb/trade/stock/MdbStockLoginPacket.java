/*
 * Builds the request for function 819200 and reads its reply, keeping every value in the inherited
 * dataset mBizDataset. Each setter adds its column, appends a row only when the dataset is empty,
 * and writes its string into that one row; with a null dataset it does nothing. Each getter reads
 * one column and returns a default for a null dataset or a null or empty value. getTradeSession
 * reads trade_session, the same column name the hold, history and logout packets write through
 * setTradeSession.
 */
package com.wellebex.armo.sdk.common.busi.mdb.trade.stock;

import com.wellebex.armo.sdk.common.busi.mdb.MdbPacket;

public class MdbStockLoginPacket extends MdbPacket
{

	/**
	 * Passed to super by the no-argument constructor and to setFunctionId by the buffer
	 * constructor.
	 */
	public final static int FUNCTION_ID = 819200;

	
	public MdbStockLoginPacket(byte[] firstBuffer)
	{
		super(firstBuffer);
		// Runs after super(firstBuffer), so this id is the last one set on a packet decoded from
		// bytes.
		setFunctionId(FUNCTION_ID);
	}

	public MdbStockLoginPacket()
	{
		super(FUNCTION_ID);
		// getVersion gives "1.1.0" while the version column is empty, and setVersion stores it, so
		// a new packet starts with version "1.1.0".
		this.setVersion(this.getVersion());
	}

	public void setAccountContent(String accountContent){
		// A null dataset makes this and every setter below return without storing anything.
		if (mBizDataset != null)
		{
			// The column is added before each write, so a setter works even when it is the first
			// one called.
			mBizDataset.addColumn("account_content");
			// Appending only at zero rows keeps all fields on one row; none of the setters adds a
			// second.
			if (mBizDataset.getRowCount() == 0)
			{
				mBizDataset.appendRow();
			}

			mBizDataset.updateString("account_content", accountContent);
		}
	}
	
	public void setAuthProductType(String authProductType){
		if (mBizDataset != null)
		{
			mBizDataset.addColumn("auth_product_type");
			if (mBizDataset.getRowCount() == 0)
			{
				mBizDataset.appendRow();
			}

			mBizDataset.updateString("auth_product_type", authProductType);
		}
	}
	
	public void setBranchNo(String branchNo){
		if (mBizDataset != null)
		{
			mBizDataset.addColumn("branch_no");
			if (mBizDataset.getRowCount() == 0)
			{
				mBizDataset.appendRow();
			}

			mBizDataset.updateString("branch_no", branchNo);
		}
	}
	
	public void setCertId(String certId){
		if (mBizDataset != null)
		{
			mBizDataset.addColumn("cert_id");
			if (mBizDataset.getRowCount() == 0)
			{
				mBizDataset.appendRow();
			}

			mBizDataset.updateString("cert_id", certId);
		}
	}
	
	public void setCompId(String compId){
		if (mBizDataset != null)
		{
			mBizDataset.addColumn("comp_id");
			if (mBizDataset.getRowCount() == 0)
			{
				mBizDataset.appendRow();
			}

			mBizDataset.updateString("comp_id", compId);
		}
	}
	
	public void setImeiCode(String imeiCode){
		if (mBizDataset != null)
		{
			mBizDataset.addColumn("imei_code");
			if (mBizDataset.getRowCount() == 0)
			{
				mBizDataset.appendRow();
			}

			mBizDataset.updateString("imei_code", imeiCode);
		}
	}
	
	public void setInputContent(String inputContent){
		if (mBizDataset != null)
		{
			mBizDataset.addColumn("input_content");
			if (mBizDataset.getRowCount() == 0)
			{
				mBizDataset.appendRow();
			}

			mBizDataset.updateString("input_content", inputContent);
		}
	}
	
	public void setInstId(String instId){
		if (mBizDataset != null)
		{
			mBizDataset.addColumn("inst_id");
			if (mBizDataset.getRowCount() == 0)
			{
				mBizDataset.appendRow();
			}

			mBizDataset.updateString("inst_id", instId);
		}
	}
	
	public void setInstUserId(String instUserId){
		if (mBizDataset != null)
		{
			mBizDataset.addColumn("inst_user_id");
			if (mBizDataset.getRowCount() == 0)
			{
				mBizDataset.appendRow();
			}

			mBizDataset.updateString("inst_user_id", instUserId);
		}
	}
	
	public void setLoginLevel(String loginLevel){
		if (mBizDataset != null)
		{
			mBizDataset.addColumn("login_level");
			if (mBizDataset.getRowCount() == 0)
			{
				mBizDataset.appendRow();
			}

			mBizDataset.updateString("login_level", loginLevel);
		}
	}
	
	public void setMobileUuid(String mobileUuid){
		if (mBizDataset != null)
		{
			mBizDataset.addColumn("mobile_uuid");
			if (mBizDataset.getRowCount() == 0)
			{
				mBizDataset.appendRow();
			}

			mBizDataset.updateString("mobile_uuid", mobileUuid);
		}
	}
	
	public void setOpStation(String opStation){
		if (mBizDataset != null)
		{
			mBizDataset.addColumn("op_station");
			if (mBizDataset.getRowCount() == 0)
			{
				mBizDataset.appendRow();
			}

			mBizDataset.updateString("op_station", opStation);
		}
	}
	
	/**
	 * Stored as given; this class does nothing to the string before writing it.
	 */
	public void setPassword(String password){
		if (mBizDataset != null)
		{
			mBizDataset.addColumn("password");
			if (mBizDataset.getRowCount() == 0)
			{
				mBizDataset.appendRow();
			}

			mBizDataset.updateString("password", password);
		}
	}
	
	public void setSafetyInfo(String safetyInfo){
		if (mBizDataset != null)
		{
			mBizDataset.addColumn("safety_info");
			if (mBizDataset.getRowCount() == 0)
			{
				mBizDataset.appendRow();
			}

			mBizDataset.updateString("safety_info", safetyInfo);
		}
	}
	
	public void setTerminalDevice(String terminalDevice){
		if (mBizDataset != null)
		{
			mBizDataset.addColumn("terminal_device");
			if (mBizDataset.getRowCount() == 0)
			{
				mBizDataset.appendRow();
			}

			mBizDataset.updateString("terminal_device", terminalDevice);
		}
	}
	
	public void setTerminalOs(String terminalOs){
		if (mBizDataset != null)
		{
			mBizDataset.addColumn("terminal_os");
			if (mBizDataset.getRowCount() == 0)
			{
				mBizDataset.appendRow();
			}

			mBizDataset.updateString("terminal_os", terminalOs);
		}
	}
	
	public void setTerminalPlatform(String terminalPlatform){
		if (mBizDataset != null)
		{
			mBizDataset.addColumn("terminal_platform");
			if (mBizDataset.getRowCount() == 0)
			{
				mBizDataset.appendRow();
			}

			mBizDataset.updateString("terminal_platform", terminalPlatform);
		}
	}
	
	/**
	 * Writes trade_session, the column getTradeSession reads from the reply.
	 */
	public void setTradeSession(String tradeSession){
		if (mBizDataset != null)
		{
			mBizDataset.addColumn("trade_session");
			if (mBizDataset.getRowCount() == 0)
			{
				mBizDataset.appendRow();
			}

			mBizDataset.updateString("trade_session", tradeSession);
		}
	}
	
	/**
	 * Also run by the no-argument constructor; a later call overwrites the seeded "1.1.0".
	 */
	public void setVersion(String version){
		if (mBizDataset != null)
		{
			mBizDataset.addColumn("version");
			if (mBizDataset.getRowCount() == 0)
			{
				mBizDataset.appendRow();
			}

			mBizDataset.updateString("version", version);
		}
	}
	
	
	
	
	
	/**
     * 客户号
     */
	public String  getClientId(){
		// Returns "" for a null dataset or a null or empty client_id; otherwise the column is read
		// a second time and returned. getClientName, getFundAccount and getTradeSession work the
		// same on their own columns.
		String clientId = "";
		if(mBizDataset == null){
			clientId = "";
		} else {
			// This first read only chooses between "" and the value.
			String s = mBizDataset.getString("client_id");
			if(s == null || s.length() <= 0){
				clientId = "";
			} else {
				clientId = mBizDataset.getString("client_id");
			}
		}
		return clientId;
	}
	
	/**
     * 客户姓名
     */
	public String  getClientName(){
		String clientName = "";
		if(mBizDataset == null){
			clientName = "";
		} else {
			String s = mBizDataset.getString("client_name");
			if(s == null || s.length() <= 0){
				clientName = "";
			} else {
				clientName = mBizDataset.getString("client_name");
			}
		}
		return clientName;
	}
	
	
	public String  getFundAccount(){
		String fundAccount = "";
		if(mBizDataset == null){
			fundAccount = "";
		} else {
			String s = mBizDataset.getString("fund_account");
			if(s == null || s.length() <= 0){
				fundAccount = "";
			} else {
				fundAccount = mBizDataset.getString("fund_account");
			}
		}
		return fundAccount;
	}
	
	
	
	/**
     * 交易用户令牌
     */
	public String  getTradeSession(){
		// "" is returned both when mBizDataset is null and when trade_session is null or empty, so
		// callers cannot tell these cases apart from the result.
		String tradeSession = "";
		if(mBizDataset == null){
			tradeSession = "";
		} else {
			String s = mBizDataset.getString("trade_session");
			if(s == null || s.length() <= 0){
				tradeSession = "";
			} else {
				tradeSession = mBizDataset.getString("trade_session");
			}
		}
		return tradeSession;
	}
	
	
	
	
	
	
	

	
	/**
     * 版本号
     */
	public String  getVersion(){
		// Defaults to "1.1.0" instead of "": a null or "" version yields "1.1.0", while a stored
		// "1.2.0" is returned unchanged.
		String version = "1.1.0";
		if(mBizDataset == null){
			version = "1.1.0";
		} else {
			String s = mBizDataset.getString("version");
			if(s == null || s.length() <= 0){
				version = "1.1.0";
			} else {
				version = mBizDataset.getString("version");
			}
		}
		return version;
	}


}
