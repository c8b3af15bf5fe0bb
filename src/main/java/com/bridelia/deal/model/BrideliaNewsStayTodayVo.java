package com.bridelia.deal.model;

import java.io.Serializable;
import java.math.BigDecimal;
import java.util.ArrayList;

/**
 * 可申购股票VO
 */
public class BrideliaNewsStayTodayVo implements Serializable {

    public ArrayList<Results> results;
    public Message message;
    /**
     * serverTime is a boxed Long and may be null.
     */
    public Long serverTime;

    public class Results implements Serializable{

        public String stkCodeStatus; // 股票状态 0正常上市 1新股正常上市 2改牌 3暂停上市 4除权 5终止上市 6停牌 7交易中心停牌 8退市整理 9风险警示
        public Long issueDate; // 发行时间
        public String exchangeType; // 股票类型    B A
        public Long storeUnit; // 申购上限  份
        public BigDecimal parValue; // 股票面额
        public Long lowAmount; // 申购下限 份
        public String moneyType; // 币种
        public String stockName; // 名称
        public Long highAmount; // 每户限额
        /**
         * entrusted is a primitive boolean, so it reads false when absent.
         */
        public boolean entrusted;
        public Long enableAmount; // 可申购数量
        public BigDecimal lastPrice; // 发行价
        public Long priceStep; // 步长
        public String stockType; // 股票类型
        public Long collectDate; // 获取网上申购时间
        /**
         * An amount must be a multiple of this. For example, with buyUnit 500, 1500 passes and
         * 1200 does not.
         */
        public Long buyUnit; // 整数倍
        public String stockCode; // 申购代码
        public BigDecimal downPrice; // 跌价幅度
    }
    @SuppressWarnings("serial")
    public class Message implements Serializable {
        public int code;
        public String message;
    }
}
