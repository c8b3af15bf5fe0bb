package com.wellebex.armo.sdk.common.busi.margin;

/**
 * <p>描述: 查询两融流水查询
 * <p>功能号：402
 */
public class MarginTransactionQuery extends MarginTradePacket {

	/**
	 * Function number for this request; both constructors apply it.
	 */
	public static final int FUNCTION_ID = 402;

	/**
	 * 构造： 
	 * @param message 初始化消息结构
	 */
	public MarginTransactionQuery(byte[] message) {
		// The id is set only after the parent has built the packet from the message bytes, so 402
		// is the last function id applied to it.
		super(message);
		setFunctionId(FUNCTION_ID);
	}
	/**
	 * 构造
	 */
	public MarginTransactionQuery() {
		super(FUNCTION_ID);
	}
	/**
	 * 设置 结束日期
	 * @param end_date 结束日期
	 */
	public void setEndDate(String end_date) {
		if (mBizDataset != null) {
			// Every setter here runs in the same order. It adds the column first and appends a row
			// only when the dataset has none, then writes the value. All request fields therefore
			// land in one shared row. A setter called when there is no dataset does nothing.
			mBizDataset.addColumn("end_date");
			if (mBizDataset.getRowCount() == 0)
				mBizDataset.appendRow();
			mBizDataset.updateString("end_date", end_date);
		}
	}
	/**
	 * 设置 定位串
	 * @param locate_entrust_no 定位串
	 */
	public void setLocateEntrustNo(String locate_entrust_no) {
		if (mBizDataset != null) {
			// This writes locate_entrust_no. That column is separate from position_str, which
			// setPositionStr writes, although both are described as a locate string.
			mBizDataset.addColumn("locate_entrust_no");
			if (mBizDataset.getRowCount() == 0)
				mBizDataset.appendRow();
			mBizDataset.updateString("locate_entrust_no", locate_entrust_no);
		}
	}
	/**
	 * 设置 查询方向
	 * @param query_direction 查询方向
	 */
	public void setQueryDirection(String query_direction) {
		if (mBizDataset != null) {
			mBizDataset.addColumn("query_direction");
			if (mBizDataset.getRowCount() == 0)
				mBizDataset.appendRow();
			mBizDataset.updateString("query_direction", query_direction);
		}
	}
	/**
	 * 设置 查询方式
	 * @param query_mode 查询方式
	 */
	public void setQueryMode(String query_mode) {
		if (mBizDataset != null) {
			mBizDataset.addColumn("query_mode");
			if (mBizDataset.getRowCount() == 0)
				mBizDataset.appendRow();
			mBizDataset.updateString("query_mode", query_mode);
		}
	}
	/**
	 * 设置 查询类别
	 * @param query_type 查询类别
	 */
	public void setQueryType(String query_type) {
		if (mBizDataset != null) {
			mBizDataset.addColumn("query_type");
			if (mBizDataset.getRowCount() == 0)
				mBizDataset.appendRow();
			mBizDataset.updateString("query_type", query_type);
		}
	}
	/**
	 * 设置 请求个数
	 * @param request_num 请求个数
	 */
	public void setRequestNum(String request_num) {
		if (mBizDataset != null) {
			mBizDataset.addColumn("request_num");
			if (mBizDataset.getRowCount() == 0)
				mBizDataset.appendRow();
			mBizDataset.updateString("request_num", request_num);
		}
	}
	/**
	 * 设置 开始日期
	 * @param start_date 开始日期
	 */
	public void setStartDate(String start_date) {
		if (mBizDataset != null) {
			mBizDataset.addColumn("start_date");
			if (mBizDataset.getRowCount() == 0)
				mBizDataset.appendRow();
			mBizDataset.updateString("start_date", start_date);
		}
	}
	/**
	 * 获取 交易市场
	 * @return 交易市场
	 */
	public String getExchangeType() {
		// Getters in this class return an empty string when there is no dataset, never null from
		// this branch.
		return (mBizDataset != null) ? mBizDataset.getString("exchange_type") : "";
	}
	/**
	 * 设置交易市场
	 * @param s 交易市场
	 */
	@Override
	public void setExchangeType(String s) {
		if (mBizDataset != null) {
			// This override fills exchange_type with the same column, row and value steps as the
			// other setters in this class.
			mBizDataset.addColumn("exchange_type");
			if (mBizDataset.getRowCount() == 0)
				mBizDataset.appendRow();
			mBizDataset.updateString("exchange_type", s);
		}
	}
	/**
	 * 获取 定位串
	 * @return 定位串
	 */
	public String getPositionStr() {
		return (mBizDataset != null) ? mBizDataset.getString("position_str") : "";
	}
	/**
	 * 设置定位串
	 * @param s 定位串
	 */
	public void setPositionStr(String s) {
		if (mBizDataset != null) {
			mBizDataset.addColumn("position_str");
			if (mBizDataset.getRowCount() == 0)
				mBizDataset.appendRow();
			mBizDataset.updateString("position_str", s);
		}
	}
	/**
	 * 获取 股东代码
	 * @return 股东代码
	 */
	public String getStockAccount() {
		return (mBizDataset != null) ? mBizDataset.getString("stock_account") : "";
	}
	/**
	 * 设置股东代码
	 * @param s 股东代码
	 */
	public void setStockAccount(String s) {
		if (mBizDataset != null) {
			mBizDataset.addColumn("stock_account");
			if (mBizDataset.getRowCount() == 0)
				mBizDataset.appendRow();
			mBizDataset.updateString("stock_account", s);
		}
	}
	/**
	 * 获取 证券代码
	 * @return 证券代码
	 */
	public String getStockCode() {
		return (mBizDataset != null) ? mBizDataset.getString("stock_code") : "";
	}
	/**
	 * 设置证券代码
	 * @param s 证券代码
	 */
	public void setStockCode(String s) {
		if (mBizDataset != null) {
			mBizDataset.addColumn("stock_code");
			if (mBizDataset.getRowCount() == 0)
				mBizDataset.appendRow();
			mBizDataset.updateString("stock_code", s);
		}
	}
	/**
	 * 获取 买卖标志名称
	 * @return 买卖标志名称
	 */
	public String getBsName() {
		return (mBizDataset != null) ? mBizDataset.getString("bs_name") : "";
	}
	/**
	 * 获取 成交数量
	 * @return 成交数量
	 */
	public String getBusinessAmount() {
		return (mBizDataset != null) ? mBizDataset.getString("business_amount") : "";
	}
	/**
	 * 获取 未还数量
	 * @return 未还数量
	 */
	public String getBusinessAmount1() {
		return (mBizDataset != null) ? mBizDataset.getString("business_amount1") : "";
	}
	/**
	 * 获取 成交金额
	 * @return 成交金额
	 */
	public String getBusinessBalance() {
		return (mBizDataset != null) ? mBizDataset.getString("business_balance") : "";
	}
	/**
	 * 获取 业务编号
	 * @return 业务编号
	 */
	public String getBusinessNo() {
		return (mBizDataset != null) ? mBizDataset.getString("business_no") : "";
	}
	/**
	 * 获取 成交价格
	 * @return 成交价格
	 */
	public String getBusinessPrice() {
		return (mBizDataset != null) ? mBizDataset.getString("business_price") : "";
	}
	/**
	 * 获取 发生业务标志
	 * @return 发生业务标志
	 */
	public String getBusinessStatus() {
		return (mBizDataset != null) ? mBizDataset.getString("business_status") : "";
	}
	/**
	 * 获取 发生时间
	 * @return 发生时间
	 */
	public String getBusinessTime() {
		return (mBizDataset != null) ? mBizDataset.getString("business_time") : "";
	}
	/**
	 * 获取 成交次数
	 * @return 成交次数
	 */
	public String getBusinessTimes() {
		return (mBizDataset != null) ? mBizDataset.getString("business_times") : "";
	}
	/**
	 * 获取 业务类别
	 * @return 业务类别
	 */
	public String getBusinessType() {
		return (mBizDataset != null) ? mBizDataset.getString("business_type") : "";
	}
	/**
	 * 获取 日期
	 * @return 日期
	 */
	public String getDate() {
		return (mBizDataset != null) ? mBizDataset.getString("date") : "";
	}
	/**
	 * 获取 委托数量
	 * @return 委托数量
	 */
	public String getEntrustAmount() {
		return (mBizDataset != null) ? mBizDataset.getString("entrust_amount") : "";
	}
	/**
	 * 获取 买卖标志
	 * @return 买卖标志
	 */
	public String getEntrustBs() {
		return (mBizDataset != null) ? mBizDataset.getString("entrust_bs") : "";
	}
	/**
	 * 获取 委托号
	 * @return 委托号
	 */
	public String getEntrustNo() {
		return (mBizDataset != null) ? mBizDataset.getString("entrust_no") : "";
	}
	/**
	 * 获取 委托价格
	 * @return 委托价格
	 */
	public String getEntrustPrice() {
		return (mBizDataset != null) ? mBizDataset.getString("entrust_price") : "";
	}
	/**
	 * 获取 委托属性
	 * @return 委托属性
	 */
	public String getEntrustProp() {
		return (mBizDataset != null) ? mBizDataset.getString("entrust_prop") : "";
	}
	/**
	 * 获取 委托属性名称
	 * @return 委托属性名称
	 */
	public String getEntrustPropName() {
		return (mBizDataset != null) ? mBizDataset.getString("entrust_prop_name") : "";
	}
	/**
	 * 获取 委托时间
	 * @return 委托时间
	 */
	public long getEntrustTime() {
		// This getter reads a long rather than a string, so its no-dataset fallback is 0 instead
		// of an empty string.
		return (mBizDataset != null) ? mBizDataset.getLong("entrust_time") : 0;
	}
	/**
	 * 获取 市场类别名称
	 * @return 市场类别名称
	 */
	public String getExchangeTypeName() {
		return (mBizDataset != null) ? mBizDataset.getString("exchange_type_name") : "";
	}
	/**
	 * 获取 外部账号
	 * @return 外部账号
	 */
	public String getExteriorAcctId() {
		// This column name is camel case, unlike the snake case names used elsewhere. It must
		// match the field name in the dataset exactly.
		return (mBizDataset != null) ? mBizDataset.getString("exteriorAcctId") : "";
	}
	/**
	 * 获取 资金帐号
	 * @return 资金帐号
	 */
	@Override
	public String getFundAccount() {
		// This override reads fund_account from this packet's dataset and gives an empty string
		// when there is no dataset.
		return (mBizDataset != null) ? mBizDataset.getString("fund_account") : "";
	}
	/**
	 * 获取 mcyk 字段
	 * @return mcyk 字段
	 */
	public String getMcyk() {
		return (mBizDataset != null) ? mBizDataset.getString("mcyk") : "";
	}
	/**
	 * 获取 申报编号
	 * @return 申报编号
	 */
	public String getReportNo() {
		return (mBizDataset != null) ? mBizDataset.getString("report_no") : "";
	}
	/**
	 * 获取 流水号
	 * @return 流水号
	 */
	public String getSerialNo() {
		return (mBizDataset != null) ? mBizDataset.getString("serial_no") : "";
	}
	/**
	 * 获取 状态名称
	 * @return 状态名称
	 */
	public String getStatusName() {
		return (mBizDataset != null) ? mBizDataset.getString("status_name") : "";
	}
	/**
	 * 获取 股票名称
	 * @return 股票名称
	 */
	public String getStockName() {
		return (mBizDataset != null) ? mBizDataset.getString("stock_name") : "";
	}
	/**
	 * 获取 类型名称
	 * @return 类型名称
	 */
	public String getTypeName() {
		return (mBizDataset != null) ? mBizDataset.getString("type_name") : "";
	}

}
