/*
 * Handles function 7786, a query whose inputs are set as string columns on the inherited
 * mBizDataset and whose results are read back from the same dataset. The setters cover two date
 * ranges, contract_id, query_type, srp_kind and stock_account. The getters expose contract,
 * amount, ratio, date and stock fields. Three columns, contract_id, srp_kind and stock_account,
 * have both a setter and a getter using the same column name. Every accessor is a no-op when
 * mBizDataset is null, and the getters then return "".
 */
package com.wellebex.armo.sdk.common.busi.trade.repurchase;

import com.wellebex.armo.sdk.common.busi.trade.TradePacket;

/**
 * <b>功能：</b>股票质押回购合同查询<br>
 * 功能号 7786<br>
 */
public class RepurchaseHetongQuery extends TradePacket {

    /**
     * 功能号：7786
     */
    public static final int FUNCTION_ID = 7786;

    public RepurchaseHetongQuery() {
        super(FUNCTION_ID);
    }

    /**
     * 用于构造应答的数据包
     *
     * @param data 应答的数据包
     */
    public RepurchaseHetongQuery(byte[] data) {
        super(data);
        setFunctionId(FUNCTION_ID);
    }

    /**
     * Returns the raw string of av_margin_ratio; no numeric parsing happens here, so callers
     * convert it themselves.
     */
    public String getAvMarginRatio() {
        return (mBizDataset != null) ? mBizDataset.getString("av_margin_ratio") : "";
    }

    /**
     * Lower bound of the back_ date range, paired with setBackEndDate. Each bound is its own
     * column, so setting only one does not add the other's column here.
     */
    public void setBackBeginDate(String backBeginDate) {
        if (mBizDataset != null) {
            mBizDataset.addColumn("back_begin_date");
            if (mBizDataset.getRowCount() == 0) {
                mBizDataset.appendRow();
            }
            mBizDataset.updateString("back_begin_date", backBeginDate);
        }
    }

    public void setBackEndDate(String backEndDate) {
        if (mBizDataset != null) {
            mBizDataset.addColumn("back_end_date");
            if (mBizDataset.getRowCount() == 0) {
                mBizDataset.appendRow();
            }
            mBizDataset.updateString("back_end_date", backEndDate);
        }
    }

    /**
     * begin_date and end_date form a second range, stored in different columns from
     * back_begin_date and back_end_date.
     */
    public void setBeginDate(String beginDate) {
        if (mBizDataset != null) {
            mBizDataset.addColumn("begin_date");
            if (mBizDataset.getRowCount() == 0) {
                mBizDataset.appendRow();
            }
            mBizDataset.updateString("begin_date", beginDate);
        }
    }

    public String getContractId() {
        return (mBizDataset != null) ? mBizDataset.getString("contract_id") : "";
    }

    /**
     * Writes the column that getContractId reads; a row is appended first only if the dataset is
     * still empty.
     */
    public void setContractId(String contractId) {
        if (mBizDataset != null) {
            mBizDataset.addColumn("contract_id");
            if (mBizDataset.getRowCount() == 0) {
                mBizDataset.appendRow();
            }
            mBizDataset.updateString("contract_id", contractId);
        }
    }

    /**
     * date_back and real_date_back are separate columns, read by getDateBack and getRealDateBack
     * respectively.
     */
    public String getDateBack() {
        return (mBizDataset != null) ? mBizDataset.getString("date_back") : "";
    }

    public void setEndDate(String endDate) {
        if (mBizDataset != null) {
            mBizDataset.addColumn("end_date");
            if (mBizDataset.getRowCount() == 0) {
                mBizDataset.appendRow();
            }
            mBizDataset.updateString("end_date", endDate);
        }
    }

    public String getEntrustBalance() {
        return (mBizDataset != null) ? mBizDataset.getString("entrust_balance") : "";
    }

    public String getEntrustDate() {
        return (mBizDataset != null) ? mBizDataset.getString("entrust_date") : "";
    }

    public String getExchangeType() {
        return (mBizDataset != null) ? mBizDataset.getString("exchange_type") : "";
    }

    public String getFundUsage() {
        return (mBizDataset != null) ? mBizDataset.getString("fund_usage") : "";
    }

    public String getFunderNo() {
        return (mBizDataset != null) ? mBizDataset.getString("funder_no") : "";
    }

    public String getJoinContractId() {
        return (mBizDataset != null) ? mBizDataset.getString("join_contract_id") : "";
    }

    public String getMarginAlertRatio() {
        return (mBizDataset != null) ? mBizDataset.getString("margin_alert_ratio") : "";
    }

    public String getPapercontId() {
        return (mBizDataset != null) ? mBizDataset.getString("papercont_id") : "";
    }

    /**
     * query_type is sent as a plain string; this class does not restrict which values are allowed.
     */
    public void setQueryType(String queryType) {
        if (mBizDataset != null) {
            mBizDataset.addColumn("query_type");
            if (mBizDataset.getRowCount() == 0) {
                mBizDataset.appendRow();
            }
            mBizDataset.updateString("query_type", queryType);
        }
    }

    public String getReMarketValue() {
        return (mBizDataset != null) ? mBizDataset.getString("re_market_value") : "";
    }

    public String getRealDateBack() {
        return (mBizDataset != null) ? mBizDataset.getString("real_date_back") : "";
    }

    public String getSrpApplyType() {
        return (mBizDataset != null) ? mBizDataset.getString("srp_apply_type") : "";
    }

    public String getSrpKind() {
        return (mBizDataset != null) ? mBizDataset.getString("srp_kind") : "";
    }

    /**
     * Uses the same srp_kind column as getSrpKind. Like every setter here, it appends a row only
     * when none exists.
     */
    public void setSrpKind(String srpKind) {
        if (mBizDataset != null) {
            mBizDataset.addColumn("srp_kind");
            if (mBizDataset.getRowCount() == 0) {
                mBizDataset.appendRow();
            }
            mBizDataset.updateString("srp_kind", srpKind);
        }
    }

    public String getStockAccount() {
        return (mBizDataset != null) ? mBizDataset.getString("stock_account") : "";
    }

    /**
     * stock_account is set here and read by getStockAccount under the same column name.
     */
    public void setStockAccount(String stockAccount) {
        if (mBizDataset != null) {
            mBizDataset.addColumn("stock_account");
            if (mBizDataset.getRowCount() == 0) {
                mBizDataset.appendRow();
            }
            mBizDataset.updateString("stock_account", stockAccount);
        }
    }

    /**
     * There is a getter for stock_code but no setter in this class, unlike stock_account.
     */
    public String getStockCode() {
        return (mBizDataset != null) ? mBizDataset.getString("stock_code") : "";
    }

    public String getStockName() {
        return (mBizDataset != null) ? mBizDataset.getString("stock_name") : "";
    }
}
