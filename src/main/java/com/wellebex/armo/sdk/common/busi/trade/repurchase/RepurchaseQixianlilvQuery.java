/*
 * Handles function 7785, a query that takes funder_no, srp_kind and srp_kind_days as inputs and
 * exposes many result columns as strings from the inherited mBizDataset. funder_no and
 * srp_kind_days have both a setter and a getter over the same column name, while srp_kind is only
 * written. Every getter returns "" and every setter does nothing when mBizDataset is null.
 */
package com.wellebex.armo.sdk.common.busi.trade.repurchase;

import com.wellebex.armo.sdk.common.busi.trade.TradePacket;

/**
 * <b>功能：</b>股票质押回购期限利率查询<br>
 * 功能号 7785<br>
 */
public class RepurchaseQixianlilvQuery extends TradePacket {

    /**
     * 功能号：7785
     */
    public static final int FUNCTION_ID = 7785;

    public RepurchaseQixianlilvQuery() {
        super(FUNCTION_ID);
    }

    /**
     * 用于构造应答的数据包
     *
     * @param data 应答的数据包
     */
    public RepurchaseQixianlilvQuery(byte[] data) {
        super(data);
        setFunctionId(FUNCTION_ID);
    }

    /**
     * Rates such as adv_rate, pri_delay_rate and srp_interest_ratio are returned as unparsed
     * strings; callers convert them.
     */
    public String getAdvRate() {
        return (mBizDataset != null) ? mBizDataset.getString("adv_rate") : "";
    }

    public String getAdvanceBuyFlag() {
        return (mBizDataset != null) ? mBizDataset.getString("advance_buy_flag") : "";
    }

    public String getDateBack() {
        return (mBizDataset != null) ? mBizDataset.getString("date_back") : "";
    }

    /**
     * Flag columns like delay_flag and advance_buy_flag come back as raw strings; this class does
     * not interpret their values.
     */
    public String getDelayFlag() {
        return (mBizDataset != null) ? mBizDataset.getString("delay_flag") : "";
    }

    /**
     * down_limit_date and up_limit_date are read from separate columns; no ordering between them
     * is checked here.
     */
    public String getDownLimitDate() {
        return (mBizDataset != null) ? mBizDataset.getString("down_limit_date") : "";
    }

    public String getEntrustDate() {
        return (mBizDataset != null) ? mBizDataset.getString("entrust_date") : "";
    }

    public String getExchangeType() {
        return (mBizDataset != null) ? mBizDataset.getString("exchange_type") : "";
    }

    public String getFunderNo() {
        return (mBizDataset != null) ? mBizDataset.getString("funder_no") : "";
    }

    /**
     * Writes the same funder_no column that getFunderNo reads; a row is appended first only if the
     * dataset is empty.
     */
    public void setFunderNo(String funderNo) {
        if (mBizDataset != null) {
            mBizDataset.addColumn("funder_no");
            if (mBizDataset.getRowCount() == 0) {
                mBizDataset.appendRow();
            }
            mBizDataset.updateString("funder_no", funderNo);
        }
    }

    public String getInitialBalance() {
        return (mBizDataset != null) ? mBizDataset.getString("initial_balance") : "";
    }

    public String getInterestPeriodType() {
        return (mBizDataset != null) ? mBizDataset.getString("interest_period_type") : "";
    }

    /**
     * max_penalty_days is returned as a string, not a number, so any numeric comparison needs
     * explicit parsing.
     */
    public String getMaxPenaltyDays() {
        return (mBizDataset != null) ? mBizDataset.getString("max_penalty_days") : "";
    }

    public String getPapercontId() {
        return (mBizDataset != null) ? mBizDataset.getString("papercont_id") : "";
    }

    public String getPriDelayRate() {
        return (mBizDataset != null) ? mBizDataset.getString("pri_delay_rate") : "";
    }

    public String getReportUnit() {
        return (mBizDataset != null) ? mBizDataset.getString("report_unit") : "";
    }

    public String getSrpInterestRatio() {
        return (mBizDataset != null) ? mBizDataset.getString("srp_interest_ratio") : "";
    }

    /**
     * srp_kind can be set but has no getter here; the getters read srp_kind_code and
     * srp_kind_name, which are different columns.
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

    public String getSrpKindCode() {
        return (mBizDataset != null) ? mBizDataset.getString("srp_kind_code") : "";
    }

    public String getSrpKindDays() {
        return (mBizDataset != null) ? mBizDataset.getString("srp_kind_days") : "";
    }

    /**
     * Shares the srp_kind_days column with getSrpKindDays; the days value is stored as a string
     * without range checks.
     */
    public void setSrpKindDays(String srpKindDays) {
        if (mBizDataset != null) {
            mBizDataset.addColumn("srp_kind_days");
            if (mBizDataset.getRowCount() == 0) {
                mBizDataset.appendRow();
            }
            mBizDataset.updateString("srp_kind_days", srpKindDays);
        }
    }

    public String getSrpKindName() {
        return (mBizDataset != null) ? mBizDataset.getString("srp_kind_name") : "";
    }

    public String getUpLimitDate() {
        return (mBizDataset != null) ? mBizDataset.getString("up_limit_date") : "";
    }
}
