/*
 * Models a stock-information query with function number 105 on top of TradePacket, and unlike the
 * other packets in this package it carries no Deprecated mark. Its setters do not call
 * insertString. Each one adds the named column to mBizDataset, appends a row only when getRowCount
 * reports zero, and then calls updateString on that column. The getters read many per-stock fields
 * from the same dataset, such as codes, names, types, price limits, trading units, delisting data
 * and warnings. Every accessor checks mBizDataset for null first, so with no dataset nothing is
 * written and null is returned.
 */
package com.wellebex.armo.sdk.common.busi.trade.stock;

import com.wellebex.armo.sdk.common.busi.trade.TradePacket;

/**
 * <b>功能：</b>基础交易 - 股票信息<br>
 * <p/>
 * <b>接口含义：</b><br>
 * 查询股票的相关信息<br>
 * 功能号 105<br>
 */
public class QueryStockTypePacket extends TradePacket {
    /**
     * 功能号：105
     */
    public static final int FUNCTION_ID = 105;

    /**
     * Unlike the deprecated packets here, this byte-array constructor does not call setFunctionId
     * afterwards, so the function number stays whatever TradePacket establishes from the buffer.
     */
    public QueryStockTypePacket(byte[] buffer) {
        super(buffer);
    }

    /**
     * Forwards packet type and function number unchecked; nothing forces functionId to equal 105.
     */
    public QueryStockTypePacket(int packetType, int functionId) {
        super(packetType, functionId);
    }

    /**
     * Only the function number goes to TradePacket; no explicit packet type is passed, unlike the
     * deprecated packets here, which pass 103 to the two-argument constructor.
     */
    public QueryStockTypePacket() {
        super(FUNCTION_ID);
    }

    public void setQueryType(String val) {
        // With no dataset the whole call is skipped, and the query type is lost without an error.
        if (mBizDataset != null) {
            // The column is added before anything is written, and this runs on every call, so
            // repeated calls for the same field invoke addColumn again with the same name.
            mBizDataset.addColumn("query_type");
            // appendRow runs only while getRowCount reports zero. For example, setQueryType on an
            // empty dataset appends a row, and a later setStockCode then finds the count above
            // zero and appends nothing.
            if (mBizDataset.getRowCount() == 0) {
                mBizDataset.appendRow();
            }
            // The value is written through updateString after the column and row steps above, not
            // through insertString as in the other packets of this package.
            mBizDataset.updateString("query_type", val);
        }
    }

    /**
     * Overrides the inherited setter so the exchange type follows the same add-column, ensure-row,
     * update steps as the other setters of this class.
     */
    @Override
    public void setExchangeType(String val) {
        if (mBizDataset != null) {
            mBizDataset.addColumn("exchange_type");
            // Appends a row only when none is reported, so the exchange type does not get a second
            // row when another setter has already added one.
            if (mBizDataset.getRowCount() == 0) {
                mBizDataset.appendRow();
            }
            mBizDataset.updateString("exchange_type", val);
        }
    }

    /**
     * Writes stock_type, the same column getStockType reads.
     */
    public void setStockType(String val) {
        if (mBizDataset != null) {
            mBizDataset.addColumn("stock_type");
            if (mBizDataset.getRowCount() == 0) {
                mBizDataset.appendRow();
            }
            mBizDataset.updateString("stock_type", val);
        }
    }

    /**
     * Writes stock_code, the column getStockCode reads, using the same add-column and ensure-row
     * steps.
     */
    public void setStockCode(String val) {
        if (mBizDataset != null) {
            mBizDataset.addColumn("stock_code");
            if (mBizDataset.getRowCount() == 0) {
                mBizDataset.appendRow();
            }
            mBizDataset.updateString("stock_code", val);
        }
    }

    /**
     * Writes stock_plate, the column getStockPlate reads.
     */
    public void setStockPlate(String val) {
        if (mBizDataset != null) {
            mBizDataset.addColumn("stock_plate");
            if (mBizDataset.getRowCount() == 0) {
                mBizDataset.appendRow();
            }
            mBizDataset.updateString("stock_plate", val);
        }
    }

    /**
     * The row count goes in as a String with no range check; the value reaches updateString
     * unchanged.
     */
    public void setRequestNum(String val) {
        if (mBizDataset != null) {
            mBizDataset.addColumn("request_num");
            if (mBizDataset.getRowCount() == 0) {
                mBizDataset.appendRow();
            }
            mBizDataset.updateString("request_num", val);
        }
    }

    /**
     * Writes position_str, the same column getPositionStr reads.
     */
    public void setPositionStr(String val) {
        if (mBizDataset != null) {
            mBizDataset.addColumn("position_str");
            if (mBizDataset.getRowCount() == 0) {
                mBizDataset.appendRow();
            }
            mBizDataset.updateString("position_str", val);
        }
    }

    /**
     * 内部代码
     *
     * @return 内部代码
     */
    public String getInternalCode() {
        // Getters below use getString directly, without the addColumn or row steps of the setters,
        // and return null when mBizDataset is null.
        return (mBizDataset != null) ? mBizDataset.getString("internal_code") : null;
    }

    /**
     * 股票代码
     *
     * @return 股票代码
     */
    public String getStockCode() {
        return (mBizDataset != null) ? mBizDataset.getString("stock_code") : null;
    }

    /**
     * 交易所类别
     *
     * @return 交易所类别
     */
    public String getExchangeType() {
        return (mBizDataset != null) ? mBizDataset.getString("exchange_type") : null;
    }

    /**
     * 证券名称
     *
     * @return 证券名称
     */
    public String getStockName() {
        return (mBizDataset != null) ? mBizDataset.getString("stock_name") : null;
    }

    /**
     * 证券类别
     *
     * @return 证券类别
     */
    public String getStockType() {
        return (mBizDataset != null) ? mBizDataset.getString("stock_type") : null;
    }

    /**
     * 禁止买卖标志
     *
     * @return 禁止买卖标志
     */
    public String getDisableBs() {
        return (mBizDataset != null) ? mBizDataset.getString("disable_bs") : null;
    }

    /**
     * 买入单位数
     *
     * @return 买入单位数
     */
    public String getBuyUnit() {
        return (mBizDataset != null) ? mBizDataset.getString("buy_unit") : null;
    }

    /**
     * 最小价格变动
     *
     * @return 最小价格变动
     */
    public String getPriceStep() {
        return (mBizDataset != null) ? mBizDataset.getString("price_step") : null;
    }

    /**
     * 持有单位数
     *
     * @return 持有单位数
     */
    public String getStoreUnit() {
        return (mBizDataset != null) ? mBizDataset.getString("store_unit") : null;
    }

    /**
     * 涨停价格
     *
     * @return 涨停价格
     */
    public String getUpPrice() {
        // Price limits come back as text, so comparing a price against up_price or down_price
        // needs parsing by the caller, including a check for null.
        return (mBizDataset != null) ? mBizDataset.getString("up_price") : null;
    }

    /**
     * 跌停价格
     *
     * @return 跌停价格
     */
    public String getDownPrice() {
        return (mBizDataset != null) ? mBizDataset.getString("down_price") : null;
    }

    /**
     * 整数委托最大委托量
     *
     * @return 整数委托最大委托量
     */
    public String getHighAmount() {
        // high_amount and low_amount are separate columns read independently; nothing here checks
        // that one is above the other.
        return (mBizDataset != null) ? mBizDataset.getString("high_amount") : null;
    }

    /**
     * 整数委托最小委托量
     *
     * @return 整数委托最小委托量
     */
    public String getLowAmount() {
        return (mBizDataset != null) ? mBizDataset.getString("low_amount") : null;
    }

    /**
     * 资金实时冻结割差
     *
     * @return 资金实时冻结割差
     */
    public String getFundRealBack() {
        return (mBizDataset != null) ? mBizDataset.getString("fund_real_back") : null;
    }

    /**
     * 证券实时冻结割差
     *
     * @return 证券实时冻结割差
     */
    public String getStockRealBack() {
        return (mBizDataset != null) ? mBizDataset.getString("stock_real_back") : null;
    }

    /**
     * 证券板块
     *
     * @return 证券板块
     */
    public String getStockPlate() {
        return (mBizDataset != null) ? mBizDataset.getString("stock_plate") : null;
    }

    /**
     * 摘牌日期
     *
     * @return 摘牌日期
     */
    public String getDelistDate() {
        return (mBizDataset != null) ? mBizDataset.getString("delist_date") : null;
    }

    /**
     * 摘牌剩余天数
     *
     * @return 摘牌剩余天数
     */
    public String getResidualDays() {
        // residual_days is returned as text, not as a count, so arithmetic on it requires parsing.
        return (mBizDataset != null) ? mBizDataset.getString("residual_days") : null;
    }

    /**
     * 停转终止类别
     *
     * @return 停转终止类别
     */
    public String getStbtransTypeTzyj() {
        // Reads stbtrans_type_tzyj, a different column from stbtrans_type, which getStbtransType
        // reads, although both carry the same Javadoc label.
        return (mBizDataset != null) ? mBizDataset.getString("stbtrans_type_tzyj") : null;
    }

    /**
     * 证券层标志
     *
     * @return 证券层标志
     */
    public String getStbLayerFlag() {
        return (mBizDataset != null) ? mBizDataset.getString("stb_layer_flag") : null;
    }

    /**
     * 停转终止标志
     *
     * @return 停转终止标志
     */
    public String getStbtransTypeFlag() {
        return (mBizDataset != null) ? mBizDataset.getString("stbtrans_type_flag") : null;
    }

    /**
     * 警示
     *
     * @return 警示
     */
    public String getWarningInfo() {
        return (mBizDataset != null) ? mBizDataset.getString("warning_info") : null;
    }

    /**
     * 定位串
     *
     * @return 定位串
     */
    public String getPositionStr() {
        return (mBizDataset != null) ? mBizDataset.getString("position_str") : null;
    }

    /**
     * 二级证券标记
     *
     * @return 二级证券标记
     */
    public String getSubStockType() {
        return (mBizDataset != null) ? mBizDataset.getString("sub_stock_type") : null;
    }

    /**
     * 停转终止类别
     *
     * @return 停转终止类别
     */
    public String getStbtransType() {
        // Reads stbtrans_type only; for stbtrans_type_tzyj and stbtrans_type_flag use their own
        // getters.
        return (mBizDataset != null) ? mBizDataset.getString("stbtrans_type") : null;
    }

    /**
     * 证券信息控制串
     *
     * @return 证券信息控制串
     */
    public String getStkcodeCtrlstr() {
        // Returns stkcode_ctrlstr as an opaque String; no parsing of the control string happens
        // here.
        return (mBizDataset != null) ? mBizDataset.getString("stkcode_ctrlstr") : null;
    }
}
