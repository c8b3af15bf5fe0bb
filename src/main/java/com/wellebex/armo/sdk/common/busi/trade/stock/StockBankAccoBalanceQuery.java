/*
 * Builds function 28854 requests by writing bank_account, bank_no, bank_passwd, fund_passwd and
 * money_type into mBizDataset, and can wrap a reply through its byte-array constructor. It defines
 * no getters, so reply fields have to be read through inherited members.
 */
package com.wellebex.armo.sdk.common.busi.trade.stock;

import com.wellebex.armo.sdk.common.busi.trade.TradePacket;

/**
 * <b>功能：</b>股票银行账户余额查询<br>
 * 功能号 28854<br>
 */
public class StockBankAccoBalanceQuery extends TradePacket {

    /**
     * 功能号：28854
     */
    public static final int FUNCTION_ID = 28854;

    public StockBankAccoBalanceQuery() {
        super(FUNCTION_ID);
    }

    /**
     * 用于构造应答的数据包
     *
     * @param data 应答的数据包
     */
    public StockBankAccoBalanceQuery(byte[] data) {
        // super(data) receives the reply bytes; setFunctionId then sets the id to 28854
        // afterwards.
        super(data);
        setFunctionId(FUNCTION_ID);
    }

    public void setBankAccount(String bankAccount) {
        if (mBizDataset != null) {
            mBizDataset.addColumn("bank_account");
            // The guard keeps all five request fields in one row; appending unconditionally would
            // give each field its own row.
            if (mBizDataset.getRowCount() == 0) {
                mBizDataset.appendRow();
            }
            mBizDataset.updateString("bank_account", bankAccount);
        }
    }

    public void setBankNo(String bankNo) {
        if (mBizDataset != null) {
            mBizDataset.addColumn("bank_no");
            if (mBizDataset.getRowCount() == 0) {
                mBizDataset.appendRow();
            }
            mBizDataset.updateString("bank_no", bankNo);
        }
    }

    /**
     * bank_passwd and fund_passwd are distinct columns, each set by its own method.
     */
    public void setBankPasswd(String bankPasswd) {
        if (mBizDataset != null) {
            mBizDataset.addColumn("bank_passwd");
            if (mBizDataset.getRowCount() == 0) {
                mBizDataset.appendRow();
            }
            mBizDataset.updateString("bank_passwd", bankPasswd);
        }
    }

    public void setFundPasswd(String fundPasswd) {
        if (mBizDataset != null) {
            mBizDataset.addColumn("fund_passwd");
            if (mBizDataset.getRowCount() == 0) {
                mBizDataset.appendRow();
            }
            mBizDataset.updateString("fund_passwd", fundPasswd);
        }
    }

    public void setMoneyType(String moneyType) {
        if (mBizDataset != null) {
            mBizDataset.addColumn("money_type");
            if (mBizDataset.getRowCount() == 0) {
                mBizDataset.appendRow();
            }
            mBizDataset.updateString("money_type", moneyType);
        }
    }
}
