package com.wellebex.common.constant;

import com.wellebex.armo.quote.CodeInfo;

/**
 * Shared constants: entrust properties (display names and the values sent to the counter),
 * trade-lock times, tick list size.
 */
public class Keys {

	/** 委托属性显示名 */
	public static final String PROP_0 = "限价委托";
	public static final String PROP_Q = "对手方最优价格";
	public static final String PROP_R = "最优五档即时成交剩余转限价";
	public static final String PROP_S = "本方最优价格";
	public static final String PROP_T = "即时成交剩余撤销";
	public static final String PROP_U = "最优五档即时成交剩余撤销";
	public static final String PROP_V = "全额成交或撤销";

	/** 委托属性值 */
	public static final String PROP_VALUE_0 = "0";
	public static final String PROP_VALUE_4 = "4";
	public static final String PROP_VALUE_R = "R";

	/** 交易锁定时间选项 */
	public static final String[] TRADE_LOCK_TIMES = { "5分钟", "10分钟", "15分钟", "30分钟", "60分钟" };

	/** 是否启用手势 */
	public static final boolean USE_GESTURE = true;

	/** 成交明细请求条数 */
	public static final int VALUE_MINGXI_SIZE = 20;

	/** 市场监控（短线精灵）主推订阅用的代码 */
	public static final CodeInfo marketMonitorAutoPushCode = new CodeInfo("MARKETMONITOR", 0);
}
