/*
 * Builds the function-28860 request from action_in, agreement_type, reserve_balance and
 * stock_account, each written by a setter into the inherited mBizDataset. Each setter adds its
 * column, appends the first row only if the dataset has none, then updates the value, so the four
 * fields share a single row and call order does not matter. The class has no getters; a reply
 * built from bytes only gets its function id set again.
 */
package com.wellebex.armo.sdk.common.busi.trade.sz_bjhg;

import com.wellebex.armo.sdk.common.busi.trade.TradePacket;

/**
 * <b>功能：</b>深圳报价回购新协议签署<br>
 * 功能号 28860<br>
 */
public class SZBjhgNewAgreementSign extends TradePacket {

    /**
     * 功能号：28860
     */
    public static final int FUNCTION_ID = 28860;

    public SZBjhgNewAgreementSign() {
        super(FUNCTION_ID);
    }

    /**
     * 用于构造应答的数据包
     *
     * @param data 应答的数据包
     */
    public SZBjhgNewAgreementSign(byte[] data) {
        super(data);
        setFunctionId(FUNCTION_ID);
    }

    public void setActionIn(String actionIn) {
        if (mBizDataset != null) {
            mBizDataset.addColumn("action_in");
            if (mBizDataset.getRowCount() == 0) {
                mBizDataset.appendRow();
            }
            mBizDataset.updateString("action_in", actionIn);
        }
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
     * The balance is passed through as text; no numeric parsing or range check happens before it
     * is stored.
     */
    public void setReserveBalance(String reserveBalance) {
        if (mBizDataset != null) {
            mBizDataset.addColumn("reserve_balance");
            if (mBizDataset.getRowCount() == 0) {
                mBizDataset.appendRow();
            }
            mBizDataset.updateString("reserve_balance", reserveBalance);
        }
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
