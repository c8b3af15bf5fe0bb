/*
 * Return packet for function 707. The request side fills money_type, occur_balance, pay_type,
 * serial_no and stock_account into one row of the inherited mBizDataset. The reply side, built
 * from bytes, exposes entrust_no and serial_no. serial_no is the only column with both a setter
 * and a getter, and both use the same column name.
 */
package com.wellebex.armo.sdk.common.busi.margin;

/**
 * <b>功能：</b>融资融券融资归还<br>
 * 功能号 707<br>
 */
public class MarginFinReturnPacket extends MarginTradePacket {

    /**
     * 功能号：707
     */
    public static final int FUNCTION_ID = 707;

    public MarginFinReturnPacket() {
        super(FUNCTION_ID);
    }

    /**
     * 用于构造应答的数据包
     *
     * @param data 应答的数据包
     */
    public MarginFinReturnPacket(byte[] data) {
        super(data);
        setFunctionId(FUNCTION_ID);
    }

    public String getEntrustNo() {
        return (mBizDataset != null) ? mBizDataset.getString("entrust_no") : "";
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

    /**
     * occur_balance is kept as a string, so amount formatting and precision stay with the caller.
     */
    public void setOccurBalance(String occurBalance) {
        if (mBizDataset != null) {
            mBizDataset.addColumn("occur_balance");
            if (mBizDataset.getRowCount() == 0) {
                mBizDataset.appendRow();
            }
            mBizDataset.updateString("occur_balance", occurBalance);
        }
    }

    public void setPayType(String payType) {
        if (mBizDataset != null) {
            mBizDataset.addColumn("pay_type");
            if (mBizDataset.getRowCount() == 0) {
                mBizDataset.appendRow();
            }
            mBizDataset.updateString("pay_type", payType);
        }
    }

    /**
     * On a request this returns what setSerialNo stored, since both methods use the column
     * serial_no.
     */
    public String getSerialNo() {
        return (mBizDataset != null) ? mBizDataset.getString("serial_no") : "";
    }

    public void setSerialNo(String serialNo) {
        if (mBizDataset != null) {
            mBizDataset.addColumn("serial_no");
            if (mBizDataset.getRowCount() == 0) {
                mBizDataset.appendRow();
            }
            mBizDataset.updateString("serial_no", serialNo);
        }
    }

    /**
     * Does nothing when mBizDataset is null, like every setter in this class.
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
}
