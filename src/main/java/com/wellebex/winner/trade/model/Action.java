package com.wellebex.winner.trade.model;

/**
 * 委托视图通知业务类的动作。
 */
public enum Action {
	/** 视图初始化完成 */
	VIEW_INIT,
	/** 切换标签页 */
	VIEW_TAB_CHANGED,
	/** 输入代码后查询 */
	QUERY_CODE,
	/** 代码框失去焦点 */
	CODE_LOST_FOCUS,
	/** 下拉框选中 */
	SPINNER_SELECT,
	/** 委托重置 */
	ENTRUST_RESET,
	/** 取数据 */
	DATA_GET,
	/** 约定类型改变 */
	CONVENTION_TYPE_CHANGE,
	/** 约定日期改变 */
	CONVENTION_DATE_CHANGE,
	/** 查询合约 */
	QUERY_CONTRACT,
	/** 查询可用资金 */
	QUERY_AVAILABLE_FUNDS
}
