/*
 * Function-28521 packet whose request carries entrust_balance, entrust_date, qrp_pre_type,
 * serial_no, stock_account and pre_date, and whose reply is read through getSerialNo. The setters
 * follow one pattern on the inherited mBizDataset: add the column, append a row only when the
 * dataset is empty, then write the string. They can therefore be called in any order, and no
 * setter adds a second row. With a null dataset the setters do nothing and getSerialNo returns "".
 */
package com.wellebex.armo.sdk.common.busi.trade.sz_bjhg;

import com.wellebex.armo.sdk.common.busi.trade.TradePacket;

/**
 * <b>功能：</b>深圳报价回购提前返还预约<br>
 * 功能号 28521<br>
 */
public class SZBjhgEarlyBackOrder extends TradePacket {

    /**
     * 功能号：28521
     */
    public static final int FUNCTION_ID = 28521;

    public SZBjhgEarlyBackOrder() {
        super(FUNCTION_ID);
    }

    /**
     * 用于构造应答的数据包
     *
     * @param data 应答的数据包
     */
    public SZBjhgEarlyBackOrder(byte[] data) {
        super(data);
        setFunctionId(FUNCTION_ID);
    }

    public void setEntrustBalance(String entrustBalance) {
        if (mBizDataset != null) {
            mBizDataset.addColumn("entrust_balance");
            if (mBizDataset.getRowCount() == 0) {
                mBizDataset.appendRow();
            }
            mBizDataset.updateString("entrust_balance", entrustBalance);
        }
    }

    public void setEntrustDate(String entrustDate) {
        if (mBizDataset != null) {
            mBizDataset.addColumn("entrust_date");
            if (mBizDataset.getRowCount() == 0) {
                mBizDataset.appendRow();
            }
            mBizDataset.updateString("entrust_date", entrustDate);
        }
    }

    public void setQrpPreType(String qrpPreType) {
        if (mBizDataset != null) {
            mBizDataset.addColumn("qrp_pre_type");
            if (mBizDataset.getRowCount() == 0) {
                mBizDataset.appendRow();
            }
            mBizDataset.updateString("qrp_pre_type", qrpPreType);
        }
    }

    /**
     * serial_no has both a getter and a setter: the same column is written on the request and read
     * on the reply, and the read gives "" if the dataset is null.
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
     * pre_date is stored in its own column, separate from entrust_date; the two strings are
     * neither validated nor compared.
     */
    public void setPreDate(String preDate) {
        if (mBizDataset != null) {
            mBizDataset.addColumn("pre_date");
            if (mBizDataset.getRowCount() == 0) {
                mBizDataset.appendRow();
            }
            mBizDataset.updateString("pre_date", preDate);
        }
    }
}
