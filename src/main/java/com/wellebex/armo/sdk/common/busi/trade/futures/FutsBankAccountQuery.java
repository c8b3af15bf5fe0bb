/*
 * Builds and reads the dataset for function 452. Its request side carries session, device, account
 * and password fields, and its result side is a set of bank-related columns. Each setter writes a
 * string into the inherited mBizDataset, adding its column and creating a first row only when the
 * dataset is empty. Each getter reads a column back, or returns an empty string when there is no
 * dataset. money_type and bank_no have both a setter and a getter. The other getters read columns
 * that nothing in this class writes.
 */
package com.wellebex.armo.sdk.common.busi.trade.futures;

public class FutsBankAccountQuery extends FuturesCommBiz {
	/**
	 * 功能号
	 */
	public static final int FUNCTION_ID = 452 ;
	/**
	 *  构造功能号为 452的数据包
	 * @param pData
	 */
	public FutsBankAccountQuery(byte[] pData)
	{
		// The superclass processes pData first, and setFunctionId then makes FUNCTION_ID the last
		// id this constructor assigns.
		super(pData);
		setFunctionId(FUNCTION_ID);
	}
	
	public FutsBankAccountQuery()
	{
		// Starts a packet with FUNCTION_ID and no bytes, to be filled through the setters.
		super(FUNCTION_ID);
	}
	
	public void setVersion(String versionNo) {
		// With no dataset the value is silently discarded. Nothing is thrown or returned to signal
		// it.
		if (mBizDataset != null) {
			mBizDataset.addColumn("version");
			// The first setter called on an empty dataset appends the row. Later calls find a row
			// count above zero and add none, so one row collects all the request fields.
			if(mBizDataset.getRowCount() == 0)
				mBizDataset.appendRow();			
			mBizDataset.updateString("version", versionNo);
		}
	}

	/**
	 * The parameter is named data, but the value lands in the user_data column.
	 */
	public void setUserData(String data) {
		if (mBizDataset != null) {
			mBizDataset.addColumn("user_data");
			if(mBizDataset.getRowCount() == 0)
				mBizDataset.appendRow();			
			mBizDataset.updateString("user_data", data);
		}
	}
	
	public void setDiskSerialId(String diskSerialId) {
		if (mBizDataset != null) {
			mBizDataset.addColumn("disk_serial_id");
			if(mBizDataset.getRowCount() == 0)
				mBizDataset.appendRow();			
			mBizDataset.updateString("disk_serial_id", diskSerialId);
		}
	}
	
	public void setEntrustWay(String entrustWay) {
		if (mBizDataset != null) {
			mBizDataset.addColumn("entrust_way");
			if(mBizDataset.getRowCount() == 0)
				mBizDataset.appendRow();			
			mBizDataset.updateString("entrust_way", entrustWay);
		}
	}
	
	public void setSessionNo(String sessionNo) {
		if (mBizDataset != null) {
			mBizDataset.addColumn("session_no");
			if(mBizDataset.getRowCount() == 0)
				mBizDataset.appendRow();			
			mBizDataset.updateString("session_no", sessionNo);
		}
	}
	
	public void setBranchNo(String branchNo) {
		if (mBizDataset != null) {
			mBizDataset.addColumn("branch_no");
			if(mBizDataset.getRowCount() == 0)
				mBizDataset.appendRow();			
			mBizDataset.updateString("branch_no", branchNo);
		}
	}

	public void setMacAddr(String macAddr) {
		if (mBizDataset != null) {
			mBizDataset.addColumn("mac_addr");
			if(mBizDataset.getRowCount() == 0)
				mBizDataset.appendRow();			
			mBizDataset.updateString("mac_addr", macAddr);
		}
	}
	
	public void setClientVer(String clientVer) {
		if (mBizDataset != null) {
			mBizDataset.addColumn("client_ver");
			if(mBizDataset.getRowCount() == 0)
				mBizDataset.appendRow();			
			mBizDataset.updateString("client_ver", clientVer);
		}
	}

	public void setOpStation(String opStation) {
		if (mBizDataset != null) {
			mBizDataset.addColumn("op_station");
			if(mBizDataset.getRowCount() == 0)
				mBizDataset.appendRow();			
			mBizDataset.updateString("op_station", opStation);
		}
	}

	public void setPassword(String password) {
		if (mBizDataset != null) {
			mBizDataset.addColumn("password");
			if(mBizDataset.getRowCount() == 0)
				mBizDataset.appendRow();			
			mBizDataset.updateString("password", password);
		}
	}

	public void setMobileCode(String mobileCode) {
		if (mBizDataset != null) {
			mBizDataset.addColumn("mobile_code");
			if(mBizDataset.getRowCount() == 0)
				mBizDataset.appendRow();			
			mBizDataset.updateString("mobile_code", mobileCode);
		}
	}
	
	public void setCpuid(String cpuid) {
		if (mBizDataset != null) {
			mBizDataset.addColumn("cpuid");
			if(mBizDataset.getRowCount() == 0)
				mBizDataset.appendRow();			
			mBizDataset.updateString("cpuid", cpuid);
		}
	}

	public void setEntrustSafety(String entrustSafety) {
		if (mBizDataset != null) {
			mBizDataset.addColumn("entrust_safety");
			if(mBizDataset.getRowCount() == 0)
				mBizDataset.appendRow();			
			mBizDataset.updateString("entrust_safety", entrustSafety);
		}
	}
	
	public void setFundAccount(String fundAccount) {
		if (mBizDataset != null) {
			mBizDataset.addColumn("fund_account");
			if(mBizDataset.getRowCount() == 0)
				mBizDataset.appendRow();			
			mBizDataset.updateString("fund_account", fundAccount);
		}
	}
	
	public void setClientId(String clientId) {
		if (mBizDataset != null) {
			mBizDataset.addColumn("client_id");
			if(mBizDataset.getRowCount() == 0)
				mBizDataset.appendRow();			
			mBizDataset.updateString("client_id", clientId);
		}
	}
	
	public void setSafetyInfo(String safetyInfo) {
		if (mBizDataset != null) {
			mBizDataset.addColumn("safety_info");
			if(mBizDataset.getRowCount() == 0)
				mBizDataset.appendRow();			
			mBizDataset.updateString("safety_info", safetyInfo);
		}
	}
	
	public String getMoneyType() {
		// Reads the same money_type column that setMoneyType writes, or returns an empty string
		// when mBizDataset is null.
		return mBizDataset!=null?mBizDataset.getString("money_type"):"";
	}
	
	public void setMoneyType(String moneyType) {
		if (mBizDataset != null) {
			mBizDataset.addColumn("money_type");
			if(mBizDataset.getRowCount() == 0)
				mBizDataset.appendRow();			
			mBizDataset.updateString("money_type", moneyType);
		}
	}
	
	public String getBankNo() {
		return mBizDataset!=null?mBizDataset.getString("bank_no"):"";
	}
	
	/**
	 * Follows the same column-then-row-then-write order as the other setters, so it works whether
	 * it is called first or last.
	 */
	public void setBankNo(String bankNo) {
		if (mBizDataset != null) {
			mBizDataset.addColumn("bank_no");
			if(mBizDataset.getRowCount() == 0)
				mBizDataset.appendRow();			
			mBizDataset.updateString("bank_no", bankNo);
		}
	}
	
	/**
	 * bkaccount_regflag and the getters after it read columns that no setter here writes. They
	 * reflect only values already present in the dataset.
	 */
	public String getBkaccountRegflag() {
		return mBizDataset!=null?mBizDataset.getString("bkaccount_regflag"):"";
	}
	
	public String getBkaccountStatus() {
		return mBizDataset!=null?mBizDataset.getString("bkaccount_status"):"";
	}
	
	public String getBankAccount() {
		return mBizDataset!=null?mBizDataset.getString("bank_account"):"";
	}
	
	/**
	 * Returned as raw text. Interpreting the flag is left to the caller.
	 */
	public String getBankPasswordRequire() {
		return mBizDataset!=null?mBizDataset.getString("bank_password_require"):"";
	}
	
	public String getBkaccountRights() {
		return mBizDataset!=null?mBizDataset.getString("bkaccount_rights"):"";
	}
	
	public String getBankName() {
		// Like the other getters, this returns an empty string rather than null when there is no
		// dataset.
		return mBizDataset!=null?mBizDataset.getString("bank_name"):"";
	}
}
