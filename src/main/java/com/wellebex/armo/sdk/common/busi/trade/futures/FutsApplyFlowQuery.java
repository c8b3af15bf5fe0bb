/*
 * Builds and reads the dataset for function 1602. A caller either wraps received bytes through the
 * byte-array constructor or starts an empty packet through the no-argument one. It then fills
 * request fields with the setters and reads result fields with the getters. Every setter and
 * getter goes through the inherited mBizDataset: setters add their column, create a first row only
 * when none exists, and write a string value. Getters return an empty string when the dataset is
 * null. Setters can be called in any order, since each one prepares its own column and row.
 */
package com.wellebex.armo.sdk.common.busi.trade.futures;

public class FutsApplyFlowQuery extends FuturesCommBiz {
	/**
	 * 功能号
	 */
	public static final int FUNCTION_ID = 1602 ;
	/**
	 *  构造功能号为 1602的数据包
	 * @param pData
	 */
	public FutsApplyFlowQuery(byte[] pData)
	{
		// The superclass handles pData first. setFunctionId runs afterwards, so FUNCTION_ID is the
		// last function id this constructor assigns.
		super(pData);
		setFunctionId(FUNCTION_ID);
	}
	
	public FutsApplyFlowQuery()
	{
		// Passes FUNCTION_ID to the superclass in place of bytes, which gives a packet that is
		// then filled through the setters below.
		super(FUNCTION_ID);
	}

	public void setVersion(String versionNo) {
		// When mBizDataset is null the call does nothing, and the value is dropped without any
		// error.
		if (mBizDataset != null) {
			// addColumn runs on every call and before the row check, so the column exists by the
			// time updateString names it.
			mBizDataset.addColumn("version");
			// A row is appended only while the dataset is empty. The first setter called therefore
			// creates the row, and later setters see a row count above zero and append nothing.
			// For example, setVersion followed by setEntrustWay still leaves a row count of one.
			if(mBizDataset.getRowCount() == 0)
				mBizDataset.appendRow();			
			mBizDataset.updateString("version", versionNo);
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
	
	public void setOpStation(String opStation) {
		if (mBizDataset != null) {
			mBizDataset.addColumn("op_station");
			if(mBizDataset.getRowCount() == 0)
				mBizDataset.appendRow();			
			mBizDataset.updateString("op_station", opStation);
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
	
	public void setMacAddr(String macAddr) {
		if (mBizDataset != null) {
			mBizDataset.addColumn("mac_addr");
			if(mBizDataset.getRowCount() == 0)
				mBizDataset.appendRow();			
			mBizDataset.updateString("mac_addr", macAddr);
		}
	}
	
	public void setCpuId(String cpuId) {
		if (mBizDataset != null) {
			mBizDataset.addColumn("cpuid");
			if(mBizDataset.getRowCount() == 0)
				mBizDataset.appendRow();			
			mBizDataset.updateString("cpuid", cpuId);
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
	
	public void setClientVer(String clientVer) {
		if (mBizDataset != null) {
			mBizDataset.addColumn("client_ver");
			if(mBizDataset.getRowCount() == 0)
				mBizDataset.appendRow();			
			mBizDataset.updateString("client_ver", clientVer);
		}
	}
	
	public void setSafetyInfo(String safetyInfo) {
		if (mBizDataset != null) {
			mBizDataset.addColumn("safety_info");
			if (mBizDataset.getRowCount() == 0) {
				mBizDataset.appendRow();
			}
			mBizDataset.updateString("safety_info", safetyInfo);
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
	
	public void setBrachNo(String branchNo) {
		if (mBizDataset != null) {
			mBizDataset.addColumn("branch_no");
			if (mBizDataset.getRowCount() == 0) {
				mBizDataset.appendRow();
			}
			mBizDataset.updateString("branch_no", branchNo);
		}
	}
	
	public void setClientId(String clientId) {
		if (mBizDataset != null) {
			mBizDataset.addColumn("client_id");
			if (mBizDataset.getRowCount() == 0) {
				mBizDataset.appendRow();
			}
			mBizDataset.updateString("client_id", clientId);
		}
	}
	
	public void setFundAccount(String fundAccount) {
		if (mBizDataset != null) {
			mBizDataset.addColumn("fund_account");
			if (mBizDataset.getRowCount() == 0) {
				mBizDataset.appendRow();
			}
			mBizDataset.updateString("fund_account", fundAccount);
		}
	}
	
	/**
	 * The password is written as a plain string column like every other field here, and nothing in
	 * this method changes it first.
	 */
	public void setPassword(String password) {
		if (mBizDataset != null) {
			mBizDataset.addColumn("password");
			if (mBizDataset.getRowCount() == 0) {
				mBizDataset.appendRow();
			}
			mBizDataset.updateString("password", password);
		}
	}
	
	public void setUserData(String userData) {
		if (mBizDataset != null) {
			mBizDataset.addColumn("user_data");
			if (mBizDataset.getRowCount() == 0) {
				mBizDataset.appendRow();
			}
			mBizDataset.updateString("user_data", userData);
		}
	}
	
	public void setSessionNo(String sessionNo) {
		if (mBizDataset != null) {
			mBizDataset.addColumn("session_no");
			if (mBizDataset.getRowCount() == 0) {
				mBizDataset.appendRow();
			}
			mBizDataset.updateString("session_no", sessionNo);
		}
	}
	
	public void setFutuExchype(String futuExchType) {
		if (mBizDataset != null) {
			mBizDataset.addColumn("futu_exch_type");
			if (mBizDataset.getRowCount() == 0) {
				mBizDataset.appendRow();
			}
			mBizDataset.updateString("futu_exch_type", futuExchType);
		}
	}
	
	public void setContractCode(String contractCode) {
		if (mBizDataset != null) {
			mBizDataset.addColumn("contract_code");
			if (mBizDataset.getRowCount() == 0) {
				mBizDataset.appendRow();
			}
			mBizDataset.updateString("contract_code", contractCode);
		}
	}
	
	public void setExerciseNo(String exerciseNo) {
		if (mBizDataset != null) {
			mBizDataset.addColumn("exercise_no");
			if (mBizDataset.getRowCount() == 0) {
				mBizDataset.appendRow();
			}
			mBizDataset.updateString("exercise_no", exerciseNo);
		}
	}
	
	/**
	 * Only delegates to the superclass, so event attributes behave exactly as they do in
	 * FuturesCommBiz.
	 */
	@Override
	public void addEventAttr(String pKey, Object pValue)
	{
		super.addEventAttr(pKey, pValue);
	}
	public String getFundAccount() {
		// Returns an empty string rather than null when there is no dataset. Otherwise it returns
		// whatever getString yields for fund_account.
		return mBizDataset!=null?mBizDataset.getString("fund_account"):"";
	}
	
	/**
	 * No setter in this class writes futures_account, and the same holds for most getters below.
	 * They read only columns that were already in the dataset.
	 */
	public String getFuturesAccount() {
		return mBizDataset!=null?mBizDataset.getString("futures_account"):"";
	}
	
	/**
	 * fund_account, futu_exch_type, contract_code, exercise_no and session_no are the five columns
	 * this class both writes and reads.
	 */
	public String getFutuExchType() {
		return mBizDataset!=null?mBizDataset.getString("futu_exch_type"):"";
	}
	
	public String getContractCode() {
		return mBizDataset!=null?mBizDataset.getString("contract_code"):"";
	}
	
	public String getHedgeType() {
		return mBizDataset!=null?mBizDataset.getString("hedge_type"):"";
	}
	
	public String getExerciseNo() {
		return mBizDataset!=null?mBizDataset.getString("exercise_no"):"";
	}
	
	public String getEntrustBs() {
		return mBizDataset!=null?mBizDataset.getString("entrust_bs"):"";
	}
	
	public String getAutoDropFlag() {
		return mBizDataset!=null?mBizDataset.getString("auto_drop_flag"):"";
	}
	
	/**
	 * apply_amount comes back as text. A caller that needs a number has to parse it, and the empty
	 * string returned for a null dataset will not parse.
	 */
	public String getApplyAmount() {
		return mBizDataset!=null?mBizDataset.getString("apply_amount"):"";
	}
	
	public String getRightsType() {
		return mBizDataset!=null?mBizDataset.getString("rights_type"):"";
	}
	
	public String getApplyReserveFlag() {
		return mBizDataset!=null?mBizDataset.getString("apply_reserve_flag"):"";
	}
	
	public String getExerciseReference() {
		return mBizDataset!=null?mBizDataset.getString("exercise_reference"):"";
	}
	
	public String getExerciseTime() {
		return mBizDataset!=null?mBizDataset.getString("exercise_time"):"";
	}
	
	public String getSessionNo() {
		return mBizDataset!=null?mBizDataset.getString("session_no"):"";
	}
	
	public String getConfirmId() {
		return mBizDataset!=null?mBizDataset.getString("confirm_id"):"";
	}
	
	public String getuturesDirection() {
		return mBizDataset!=null?mBizDataset.getString("futures_direction"):"";
	}
	
	public String getEntrustOccasion() {
		return mBizDataset!=null?mBizDataset.getString("entrust_occasion"):"";
	}
	
	public String getEntrustStatus() {
		return mBizDataset!=null?mBizDataset.getString("entrust_status"):"";
	}
	
	public String getEntrustProp() {
		// Like every getter above, this one yields an empty string, never null, when mBizDataset
		// is null.
		return mBizDataset!=null?mBizDataset.getString("entrust_prop"):"";
	}

}
