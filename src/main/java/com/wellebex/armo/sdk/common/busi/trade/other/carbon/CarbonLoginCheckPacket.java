/*
 * Builds the function-200 login-check packet and reads its results. Two setters put the account
 * and input content into one row of the inherited mBizDataset. The rest are getters that read
 * client, branch, balance, last-login and system-status fields from that same dataset by column
 * name. Every getter returns an empty string instead of null when the dataset is missing or the
 * value is null or empty. Setters silently do nothing without a dataset.
 */
package com.wellebex.armo.sdk.common.busi.trade.other.carbon;

import com.wellebex.armo.sdk.common.busi.trade.other.OtherTradeMarketPacket;

/**
 * 登录认证（200）
 */
public class CarbonLoginCheckPacket extends OtherTradeMarketPacket {

	// 功能号
	public static final int FUNCTION_ID = 200;

	/**
	 * 根据原始数据包创建功能包
	 */
	public CarbonLoginCheckPacket(byte[] b) {
		super(b);
		// The id is assigned after super(b) has run, so a packet parsed from bytes reports 200.
		setFunctionId(FUNCTION_ID);
	}

	/**
	 * 创建功能包
	 */
	public CarbonLoginCheckPacket() {
		super(FUNCTION_ID);
	}

	/**
	 * 设置查询account_content
	 */
	public void setAccountContent(String value) {
		// If the dataset is null, the value is discarded and nothing reports it.
		if (mBizDataset != null) {
			mBizDataset.addColumn("account_content");
			if (mBizDataset.getRowCount() == 0)
				mBizDataset.appendRow();
			mBizDataset.updateString("account_content", value);

		}
	}

	/**
	 * 设置查询input_content
	 */
	public void setInputContent(String value) {
		// The row is appended only if none exists. With setAccountContent called first, this call
		// finds a count of 1 and writes into the row that call created.
		if (mBizDataset != null) {
			mBizDataset.addColumn("input_content");
			if (mBizDataset.getRowCount() == 0)
				mBizDataset.appendRow();
			mBizDataset.updateString("input_content", value);

		}
	}

	/**
	 * 获得account_content
	 */
	public String getAccountContent() {
		// This reads the same "account_content" column that setAccountContent writes.
		if (mBizDataset == null)
			return ""; // 生成时的默认值
		String temp = mBizDataset.getString("account_content");
		if (temp == null || temp.length() <= 0)
			return "";
		return mBizDataset.getString("account_content");

	}

	/**
	 * 获得银行编号
	 */
	public String getBankNo() {
		// The bank number comes back as stored text; an empty string means the dataset was absent
		// or the column was null or blank.
		if (mBizDataset == null)
			return ""; // 生成时的默认值
		String temp = mBizDataset.getString("bank_no");
		if (temp == null || temp.length() <= 0)
			return "";
		return mBizDataset.getString("bank_no");

	}

	/**
	 * 获得银证转账标志
	 */
	public String getBankTransFlag() {
		if (mBizDataset == null)
			return ""; // 生成时的默认值
		String temp = mBizDataset.getString("bank_trans_flag");
		if (temp == null || temp.length() <= 0)
			return "";
		return mBizDataset.getString("bank_trans_flag");

	}

	/**
	 * 获得分支机构
	 */
	public String getBranchNo() {
		if (mBizDataset == null)
			return ""; // 生成时的默认值
		String temp = mBizDataset.getString("branch_no");
		// The branch number is returned as a string, so callers that need a number must parse it
		// and handle the empty-string case.
		if (temp == null || temp.length() <= 0)
			return "";
		return mBizDataset.getString("branch_no");

	}

	/**
	 * 获得客户编号
	 */
	public String getClientId() {
		if (mBizDataset == null)
			return ""; // 生成时的默认值
		String temp = mBizDataset.getString("client_id");
		if (temp == null || temp.length() <= 0)
			return "";
		return mBizDataset.getString("client_id");

	}

	/**
	 * 获得客户姓名
	 */
	public String getClientName() {
		if (mBizDataset == null)
			return ""; // 生成时的默认值
		String temp = mBizDataset.getString("client_name");
		if (temp == null || temp.length() <= 0)
			return "";
		return mBizDataset.getString("client_name");

	}

	/**
	 * 获得客户等级
	 */
	public String getClientRights() {
		if (mBizDataset == null)
			return ""; // 生成时的默认值
		String temp = mBizDataset.getString("client_rights");
		if (temp == null || temp.length() <= 0)
			return "";
		return mBizDataset.getString("client_rights");

	}

	/**
	 * 获得公司名称
	 */
	public String getCompanyName() {
		if (mBizDataset == null)
			return ""; // 生成时的默认值
		String temp = mBizDataset.getString("company_name");
		if (temp == null || temp.length() <= 0)
			return "";
		return mBizDataset.getString("company_name");

	}

	/**
	 * 获得公司客户标志
	 */
	public String getCorpClientGroup() {
		if (mBizDataset == null)
			return ""; // 生成时的默认值
		String temp = mBizDataset.getString("corp_client_group");
		if (temp == null || temp.length() <= 0)
			return "";
		return mBizDataset.getString("corp_client_group");

	}

	/**
	 * 获得当前余额
	 */
	public String getCurrentBalance() {
		if (mBizDataset == null)
			return ""; // 生成时的默认值
		String temp = mBizDataset.getString("current_balance");
		// The balance is returned as text with no numeric parsing, so its format and precision are
		// whatever the dataset holds.
		if (temp == null || temp.length() <= 0)
			return "";
		return mBizDataset.getString("current_balance");

	}

	/**
	 * 获得可用金额
	 */
	public String getEnableBalance() {
		if (mBizDataset == null)
			return ""; // 生成时的默认值
		String temp = mBizDataset.getString("enable_balance");
		// As with getCurrentBalance, an empty result can mean a missing dataset, a null value or
		// an empty value.
		if (temp == null || temp.length() <= 0)
			return "";
		return mBizDataset.getString("enable_balance");

	}

	/**
	 * 获得资金账号
	 */
	public String getFundAccount() {
		if (mBizDataset == null)
			return ""; // 生成时的默认值
		String temp = mBizDataset.getString("fund_account");
		if (temp == null || temp.length() <= 0)
			return "";
		return mBizDataset.getString("fund_account");

	}

	/**
	 * 获得资金账号数量
	 */
	public String getFundaccountCount() {
		if (mBizDataset == null)
			return ""; // 生成时的默认值
		String temp = mBizDataset.getString("fundaccount_count");
		// The account count is a string; a caller converting it to a number must handle the empty
		// string that every fallback path returns.
		if (temp == null || temp.length() <= 0)
			return "";
		return mBizDataset.getString("fundaccount_count");

	}

	/**
	 * 获得初始日期
	 */
	public String getInitDate() {
		if (mBizDataset == null)
			return ""; // 生成时的默认值
		String temp = mBizDataset.getString("init_date");
		if (temp == null || temp.length() <= 0)
			return "";
		return mBizDataset.getString("init_date");

	}

	/**
	 * 获得初始密码标志
	 */
	public String getInitpasswdFlag() {
		// The flag is returned raw, and this class gives its values no meaning.
		if (mBizDataset == null)
			return ""; // 生成时的默认值
		String temp = mBizDataset.getString("initpasswd_flag");
		if (temp == null || temp.length() <= 0)
			return "";
		return mBizDataset.getString("initpasswd_flag");

	}

	/**
	 * 获得上日登入日期
	 */
	public String getLastDate() {
		if (mBizDataset == null)
			return ""; // 生成时的默认值
		String temp = mBizDataset.getString("last_date");
		if (temp == null || temp.length() <= 0)
			return "";
		return mBizDataset.getString("last_date");

	}

	/**
	 * 获得最后一次登录日期
	 */
	public String getLastLoginDate() {
		if (mBizDataset == null)
			return ""; // 生成时的默认值
		String temp = mBizDataset.getString("last_login_date");
		if (temp == null || temp.length() <= 0)
			return "";
		return mBizDataset.getString("last_login_date");

	}

	/**
	 * 获得最后一次登录时间
	 */
	public String getLastLoginTime() {
		if (mBizDataset == null)
			return ""; // 生成时的默认值
		String temp = mBizDataset.getString("last_login_time");
		if (temp == null || temp.length() <= 0)
			return "";
		return mBizDataset.getString("last_login_time");

	}

	/**
	 * 获得最后一次操作的委托方式
	 */
	public String getLastOpEntrustWay() {
		if (mBizDataset == null)
			return ""; // 生成时的默认值
		String temp = mBizDataset.getString("last_op_entrust_way");
		if (temp == null || temp.length() <= 0)
			return "";
		return mBizDataset.getString("last_op_entrust_way");

	}

	/**
	 * 获得最后一次操作的Ip
	 */
	public String getLastOpIp() {
		if (mBizDataset == null)
			return ""; // 生成时的默认值
		String temp = mBizDataset.getString("last_op_ip");
		// The IP is passed through as stored, with no parsing or validation.
		if (temp == null || temp.length() <= 0)
			return "";
		return mBizDataset.getString("last_op_ip");

	}

	/**
	 * 获得最后一次操作的站点号
	 */
	public String getLastOpStation() {
		if (mBizDataset == null)
			return ""; // 生成时的默认值
		String temp = mBizDataset.getString("last_op_station");
		if (temp == null || temp.length() <= 0)
			return "";
		return mBizDataset.getString("last_op_station");

	}

	/**
	 * 获得消息标志
	 */
	public String getMessageFlag() {
		if (mBizDataset == null)
			return ""; // 生成时的默认值
		String temp = mBizDataset.getString("message_flag");
		if (temp == null || temp.length() <= 0)
			return "";
		return mBizDataset.getString("message_flag");

	}

	/**
	 * 获得币种数量
	 */
	public String getMoneyCount() {
		if (mBizDataset == null)
			return ""; // 生成时的默认值
		String temp = mBizDataset.getString("money_count");
		// Like the other count getters, this returns text, not a number.
		if (temp == null || temp.length() <= 0)
			return "";
		return mBizDataset.getString("money_count");

	}

	/**
	 * 获得币种类型
	 */
	public String getMoneyType() {
		if (mBizDataset == null)
			return ""; // 生成时的默认值
		String temp = mBizDataset.getString("money_type");
		if (temp == null || temp.length() <= 0)
			return "";
		return mBizDataset.getString("money_type");

	}

	/**
	 * 获得online_time
	 */
	public String getOnlineTime() {
		if (mBizDataset == null)
			return ""; // 生成时的默认值
		String temp = mBizDataset.getString("online_time");
		if (temp == null || temp.length() <= 0)
			return "";
		return mBizDataset.getString("online_time");

	}

	/**
	 * 获得备注
	 */
	public String getRemark() {
		if (mBizDataset == null)
			return ""; // 生成时的默认值
		String temp = mBizDataset.getString("remark");
		if (temp == null || temp.length() <= 0)
			return "";
		return mBizDataset.getString("remark");

	}

	/**
	 * 获得square_flag
	 */
	public String getSquareFlag() {
		if (mBizDataset == null)
			return ""; // 生成时的默认值
		String temp = mBizDataset.getString("square_flag");
		if (temp == null || temp.length() <= 0)
			return "";
		return mBizDataset.getString("square_flag");

	}

	/**
	 * 获得股东帐号
	 */
	public String getStockAccount() {
		if (mBizDataset == null)
			return ""; // 生成时的默认值
		String temp = mBizDataset.getString("stock_account");
		if (temp == null || temp.length() <= 0)
			return "";
		return mBizDataset.getString("stock_account");

	}

	/**
	 * 获得系统运行状态
	 */
	public String getSysStatus() {
		if (mBizDataset == null)
			return ""; // 生成时的默认值
		String temp = mBizDataset.getString("sys_status");
		// The status code and its description, read by the next getter, are separate columns read
		// independently, so either can be empty while the other is set.
		if (temp == null || temp.length() <= 0)
			return "";
		return mBizDataset.getString("sys_status");

	}

	/**
	 * 获得系统运行状态描述
	 */
	public String getSysStatusName() {
		if (mBizDataset == null)
			return ""; // 生成时的默认值
		String temp = mBizDataset.getString("sys_status_name");
		if (temp == null || temp.length() <= 0)
			return "";
		return mBizDataset.getString("sys_status_name");

	}

	/**
	 * 获得tabconfirm_flag
	 */
	public String getTabconfirmFlag() {
		if (mBizDataset == null)
			return ""; // 生成时的默认值
		String temp = mBizDataset.getString("tabconfirm_flag");
		// This follows the same null and empty fallback as every other getter in the class.
		if (temp == null || temp.length() <= 0)
			return "";
		return mBizDataset.getString("tabconfirm_flag");

	}

}
