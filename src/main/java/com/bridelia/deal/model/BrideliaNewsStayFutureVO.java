/*
 * Groups new-stock listings into two lists, ordinary and same-day, under a BrideliaMessageVO with
 * an int code.
 */
package com.bridelia.deal.model;

import java.io.Serializable;
import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.Date;

/**
 * 新股待申购VO
 */
public class BrideliaNewsStayFutureVO implements Serializable {


    public BrideliaMessageVO message; // 消息
    public ArrayList<NewStocks> newStocks;  // 普通新股
    public ArrayList<TodayNewStocks> todayNewStocks;  // 当日新股

    @SuppressWarnings("serial")
    public class TodayNewStocks implements Serializable {
        public BigDecimal amount; //送股份比例
        /**
         * applyDate is a java.util.Date, and type is a boxed Integer that may be null.
         */
        public Date applyDate; // 发行日期
        public BigDecimal peRatio; // 市盈率
        public BigDecimal price; // 发行价格
        public String stockCode; // 股票代码
        public String stockName; // 股票名称
        public Integer type; //  0未交易 1是可以申购
    }

    @SuppressWarnings("serial")
    public class NewStocks implements Serializable {

        public Date applyDate; // 发行日期
        public BigDecimal peRatio; // 市盈率
        public BigDecimal personAmount; // 限制数量
        public BigDecimal price; // 发行价格
        public String stockCode; // 股票代码
        public String stockName; // 股票名称
        public Integer type; //  0未交易 1是可以申购
    }
}
