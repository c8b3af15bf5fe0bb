package com.wellebex.data;

import java.io.Serializable;
import java.math.BigDecimal;
import java.util.List;

/**
 * Inside this class, the simple name MessageVO means the nested class declared below, not
 * com.wellebex.data.MessageVO. So the message field and the package-level type are not assignable
 * to each other.
 */
public class ProfitRateLineVO implements Serializable{

	/**
	 * 最大盈亏率
	 */
	public BigDecimal max;
	/**
	 * 最小盈亏率
	 */
	public BigDecimal min;
	/**
	 * 开始时间
	 */
	public Long beginAt;
	/**
	 * 结束时间
	 */
	public Long endAt;
	/**
	 * 返回状态体
	 */
	public MessageVO message;
	/**
	 * 盈亏信息集合
	 */
	public List<Data>profitRates;
	/**
	 * 单条盈亏信息
	 */
    public class Data implements Serializable {
    	/**
    	 * 时间戳
    	 */
    	public Long rateDate;
    	/**
    	 * 盈亏率
    	 */
    	public BigDecimal rateValue;
    }
	/**
	 * 返回状态
	 */
    public class MessageVO implements Serializable {
    	public int code;
    	public String message;
    }

}
