/*
 * Builds the dataset for function 1011. Its setters carry fund and bank account numbers, three
 * distinct password columns, an amount, a money type and a transfer direction, along with session
 * and device fields. The packet reads back error_no, error_info and serial_no. Each setter adds
 * its column to the inherited mBizDataset, appends the first row only when the dataset is empty,
 * and writes a string. Each setter does nothing when the dataset is null, and the three getters
 * then return an empty string.
 */
package com.wellebex.armo.sdk.common.busi.trade.futures;

public class FutsBankFutuTransBillPacket extends FuturesCommBiz {
	/**
	 * 功能号
	 */
	public static final int FUNCTION_ID = 1011 ;
	/**
	 *  构造功能号为 1011的数据包
	 * @param pData
	 */
	public FutsBankFutuTransBillPacket(byte[] pData)
	{
		// Handles pData in the superclass first, then assigns FUNCTION_ID, so that call comes last
		// in this constructor.
		super(pData);
		setFunctionId(FUNCTION_ID);
	}
	public FutsBankFutuTransBillPacket()
	{
		// Creates a packet carrying FUNCTION_ID, to be filled through the setters.
		super(FUNCTION_ID);
	}
	/**
	 * Replaces the inherited getErrorInfo, so the message comes from the error_info column of this
	 * dataset. It is an empty string when the dataset is null.
	 */
	@Override
	public String getErrorInfo() {
		return mBizDataset!=null?mBizDataset.getString("error_info"):"";
	}
	public String getErrorNo() {
		// error_no is returned as a string, not a number, so a caller has to compare or parse it
		// itself. The empty result for a null dataset should be handled first.
		return mBizDataset!=null?mBizDataset.getString("error_no"):"";
	}
	public String getSerialNo() {
		// serial_no is also read as text, straight from the dataset.
		return mBizDataset!=null?mBizDataset.getString("serial_no"):"";
	}
	public void setCpuid(String cpuid) {
		// Without a dataset the cpuid value is dropped silently.
		if (mBizDataset != null) {
			mBizDataset.addColumn("cpuid");
			// Appends a row only when none exists. The first setter creates it, and the rest add
			// no further rows.
			if(mBizDataset.getRowCount() == 0)
				mBizDataset.appendRow();			
			mBizDataset.updateString("cpuid", cpuid);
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
	
	public void setMobileCode(String mobileCode) {
		if (mBizDataset != null) {
			mBizDataset.addColumn("mobile_code");
			if(mBizDataset.getRowCount() == 0)
				mBizDataset.appendRow();			
			mBizDataset.updateString("mobile_code", mobileCode);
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
	
	public void setOpStation(String opStation) {
		if (mBizDataset != null) {
			mBizDataset.addColumn("op_station");
			if(mBizDataset.getRowCount() == 0)
				mBizDataset.appendRow();			
			mBizDataset.updateString("op_station", opStation);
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
	
	/**
	 * occur_balance is passed as text, so the caller decides its formatting. Nothing here checks
	 * that it is numeric or positive.
	 */
	public void setOccurBalance(String occurBalance) {
		if (mBizDataset != null) {
			mBizDataset.addColumn("occur_balance");
			if(mBizDataset.getRowCount() == 0)
				mBizDataset.appendRow();			
			mBizDataset.updateString("occur_balance", occurBalance);
		}
	}
	
	public void setMoneyType(String moneyType) {
		if (mBizDataset != null) {
			mBizDataset.addColumn("money_type");
			if(mBizDataset.getRowCount() == 0)
				mBizDataset.appendRow();			
			mBizDataset.updateString("money_type", moneyType);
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
	
	public void setUserData(String userData) {
		if (mBizDataset != null) {
			mBizDataset.addColumn("user_data");
			if(mBizDataset.getRowCount() == 0)
				mBizDataset.appendRow();			
			mBizDataset.updateString("user_data", userData);
		}
	}
	
	/**
	 * fund_password is a separate column from the password column written by setPassword, so
	 * setting one leaves the other unchanged.
	 */
	public void setFundPassword(String fundPassword) {
		if (mBizDataset != null) {
			mBizDataset.addColumn("fund_password");
			if(mBizDataset.getRowCount() == 0)
				mBizDataset.appendRow();			
			mBizDataset.updateString("fund_password", fundPassword);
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
	
	/**
	 * bank_account goes into its own column and is independent of fund_account above.
	 */
	public void setBankAccount(String bankAccount) {
		if (mBizDataset != null) {
			mBizDataset.addColumn("bank_account");
			if(mBizDataset.getRowCount() == 0)
				mBizDataset.appendRow();			
			mBizDataset.updateString("bank_account", bankAccount);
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
	
	public void setEntrustWay(String entrustWay) {
		if (mBizDataset != null) {
			mBizDataset.addColumn("entrust_way");
			if(mBizDataset.getRowCount() == 0)
				mBizDataset.appendRow();			
			mBizDataset.updateString("entrust_way", entrustWay);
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
	
	public void setBankNo(String bankNo) {
		if (mBizDataset != null) {
			mBizDataset.addColumn("bank_no");
			if(mBizDataset.getRowCount() == 0)
				mBizDataset.appendRow();			
			mBizDataset.updateString("bank_no", bankNo);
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
	
	/**
	 * transfer_direction is stored as given. No check limits it to particular values.
	 */
	public void setTransferDirection(String transferDirection) {
		if (mBizDataset != null) {
			mBizDataset.addColumn("transfer_direction");
			if(mBizDataset.getRowCount() == 0)
				mBizDataset.appendRow();			
			mBizDataset.updateString("transfer_direction", transferDirection);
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
	
	public void setVersion(String versionNo) {
		if (mBizDataset != null) {
			mBizDataset.addColumn("version");
			if(mBizDataset.getRowCount() == 0)
				mBizDataset.appendRow();			
			mBizDataset.updateString("version", versionNo);
		}
	}
	
	/**
	 * bank_password is kept apart from password and fund_password, each in its own column.
	 */
	public void setBankPassword(String bankPassword) {
		if (mBizDataset != null) {
			mBizDataset.addColumn("bank_password");
			if(mBizDataset.getRowCount() == 0)
				mBizDataset.appendRow();			
			mBizDataset.updateString("bank_password", bankPassword);
		}
	}
	
	public void setSessionNo(String sessionNo) {
		if (mBizDataset != null) {
			mBizDataset.addColumn("session_no");
			if(mBizDataset.getRowCount() == 0)
				mBizDataset.appendRow();			
			// Like every other setter here, it adds the column before writing, so it can be the
			// first or last call on the packet.
			mBizDataset.updateString("session_no", sessionNo);
		}
	}
}
