/*
 * Builds a function-28855 request by writing agreement_type, op_type and stock_account into the
 * inherited mBizDataset. Each setter adds its column, creates the first row if the dataset has
 * none, then stores the value. No setter adds a row once one exists, so the setters can be called
 * in any order. The byte-array constructor wraps a reply and sets the function id after the parent
 * constructor has run. With a null dataset each setter is a no-op.
 */
package com.wellebex.armo.sdk.common.busi.trade.sz_bjhg;

import com.wellebex.armo.sdk.common.busi.trade.TradePacket;

/**
 * <b>功能：</b>深圳报价回购协议设置<br>
 * 功能号 28855<br>
 */
public class SZBjhgAgreementSet extends TradePacket {

    /**
     * 功能号：28855
     */
    public static final int FUNCTION_ID = 28855;

    public SZBjhgAgreementSet() {
        super(FUNCTION_ID);
    }

    /**
     * 用于构造应答的数据包
     *
     * @param data 应答的数据包
     */
    public SZBjhgAgreementSet(byte[] data) {
        super(data);
        setFunctionId(FUNCTION_ID);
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

    public void setOpType(String opType) {
        if (mBizDataset != null) {
            mBizDataset.addColumn("op_type");
            if (mBizDataset.getRowCount() == 0) {
                mBizDataset.appendRow();
            }
            mBizDataset.updateString("op_type", opType);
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
