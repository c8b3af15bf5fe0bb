/*
 * Reads stock account answers for function 407 in the margin subsystem. It has no setters, and
 * each of its six getters returns one column of the business dataset as a string.
 */
package com.wellebex.armo.sdk.common.busi.margin;

/**
 * <b>功能：</b>融资融券股票账户查询<br>
 * 功能号 407<br>
 */
public class MarginStockAccountQuery extends MarginTradePacket {

    /**
     * 功能号：407
     */
    public static final int FUNCTION_ID = 407;

    public MarginStockAccountQuery() {
        super(FUNCTION_ID);
    }

    /**
     * 用于构造应答的数据包
     *
     * @param data 应答的数据包
     */
    public MarginStockAccountQuery(byte[] data) {
        // The function ID is fixed to 407 after the bytes are parsed.
        super(data);
        setFunctionId(FUNCTION_ID);
    }

    public String getDelistAgreementStatus() {
        // Falls back to an empty string only when no dataset exists; a missing column is left to
        // getString.
        return (mBizDataset != null) ? mBizDataset.getString("delist_agreement_status") : "";
    }

    public String getExchangeType() {
        return (mBizDataset != null) ? mBizDataset.getString("exchange_type") : "";
    }

    public String getMainFlag() {
        return (mBizDataset != null) ? mBizDataset.getString("main_flag") : "";
    }

    public String getRiskAgreementStatus() {
        return (mBizDataset != null) ? mBizDataset.getString("risk_agreement_status") : "";
    }

    public String getSeatNo() {
        return (mBizDataset != null) ? mBizDataset.getString("seat_no") : "";
    }

    public String getStockAccount() {
        return (mBizDataset != null) ? mBizDataset.getString("stock_account") : "";
    }
}
