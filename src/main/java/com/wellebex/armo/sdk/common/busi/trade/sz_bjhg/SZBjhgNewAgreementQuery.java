/*
 * Function-28524 packet: agreement_type and stock_account are set on the request, and
 * account_status and reserve_balance are read from the reply. Setters add their column to the
 * inherited mBizDataset, append a row only when the dataset is empty, and write the value; getters
 * read the named column. A null dataset turns the setters into no-ops and makes the getters return
 * "".
 */
package com.wellebex.armo.sdk.common.busi.trade.sz_bjhg;

import com.wellebex.armo.sdk.common.busi.trade.TradePacket;

/**
 * <b>功能：</b>深圳报价回购新协议查询<br>
 * 功能号 28524<br>
 */
public class SZBjhgNewAgreementQuery extends TradePacket {

    /**
     * 功能号：28524
     */
    public static final int FUNCTION_ID = 28524;

    public SZBjhgNewAgreementQuery() {
        super(FUNCTION_ID);
    }

    /**
     * 用于构造应答的数据包
     *
     * @param data 应答的数据包
     */
    public SZBjhgNewAgreementQuery(byte[] data) {
        super(data);
        setFunctionId(FUNCTION_ID);
    }

    public String getAccountStatus() {
        return (mBizDataset != null) ? mBizDataset.getString("account_status") : "";
    }

    public void setAgreementType(String agreementType) {
        if (mBizDataset != null) {
            mBizDataset.addColumn("agreement_type");
            if (mBizDataset.getRowCount() == 0) {
                mBizDataset.appendRow();
            }
            mBizDataset.updateString("agreement_type", agreementType);
        }
    }

    /**
     * reserve_balance is read here and written by SZBjhgNewAgreementSign under the same column
     * name.
     */
    public String getReserveBalance() {
        return (mBizDataset != null) ? mBizDataset.getString("reserve_balance") : "";
    }

    public void setStockAccount(String stockAccount) {
        if (mBizDataset != null) {
            mBizDataset.addColumn("stock_account");
            if (mBizDataset.getRowCount() == 0) {
                mBizDataset.appendRow();
            }
            mBizDataset.updateString("stock_account", stockAccount);
        }
    }
}
