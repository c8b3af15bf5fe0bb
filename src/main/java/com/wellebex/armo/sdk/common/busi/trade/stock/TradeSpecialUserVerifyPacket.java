/*
 * Function 28872 request packet that writes account_content, content_type and input_content, the
 * same columns the login and sync packets use, together with id_kind, id_no and mobiletelephone,
 * all into mBizDataset. There are no getters. Setter order does not matter: the first to run on an
 * empty dataset appends the row, and the rest write into it.
 */
package com.wellebex.armo.sdk.common.busi.trade.stock;

import com.wellebex.armo.sdk.common.busi.trade.TradePacket;

/**
 * <b>功能：</b>交易特殊用户校验<br>
 * 功能号 28872<br>
 */
public class TradeSpecialUserVerifyPacket extends TradePacket {

    /**
     * 功能号：28872
     */
    public static final int FUNCTION_ID = 28872;

    public TradeSpecialUserVerifyPacket() {
        super(FUNCTION_ID);
    }

    /**
     * 用于构造应答的数据包
     *
     * @param data 应答的数据包
     */
    public TradeSpecialUserVerifyPacket(byte[] data) {
        super(data);
        // Set after super(data), leaving 28872 as the id of a wrapped reply.
        setFunctionId(FUNCTION_ID);
    }

    /**
     * Uses the same column name, account_content, as SecuLoginPacket and
     * TradeDynSynchronizePacket.
     */
    public void setAccountContent(String accountContent) {
        if (mBizDataset != null) {
            mBizDataset.addColumn("account_content");
            if (mBizDataset.getRowCount() == 0) {
                mBizDataset.appendRow();
            }
            mBizDataset.updateString("account_content", accountContent);
        }
    }

    public void setContentType(String contentType) {
        if (mBizDataset != null) {
            mBizDataset.addColumn("content_type");
            if (mBizDataset.getRowCount() == 0) {
                mBizDataset.appendRow();
            }
            mBizDataset.updateString("content_type", contentType);
        }
    }

    public void setIdKind(String idKind) {
        if (mBizDataset != null) {
            mBizDataset.addColumn("id_kind");
            if (mBizDataset.getRowCount() == 0) {
                mBizDataset.appendRow();
            }
            mBizDataset.updateString("id_kind", idKind);
        }
    }

    /**
     * A null argument is forwarded to updateString unchanged; no check happens here.
     */
    public void setIdNo(String idNo) {
        if (mBizDataset != null) {
            mBizDataset.addColumn("id_no");
            if (mBizDataset.getRowCount() == 0) {
                mBizDataset.appendRow();
            }
            mBizDataset.updateString("id_no", idNo);
        }
    }

    public void setInputContent(String inputContent) {
        if (mBizDataset != null) {
            mBizDataset.addColumn("input_content");
            if (mBizDataset.getRowCount() == 0) {
                mBizDataset.appendRow();
            }
            mBizDataset.updateString("input_content", inputContent);
        }
    }

    /**
     * When mBizDataset is null this call, like every setter here, returns without storing anything
     * or signalling failure.
     */
    public void setMobiletelephone(String mobiletelephone) {
        if (mBizDataset != null) {
            mBizDataset.addColumn("mobiletelephone");
            if (mBizDataset.getRowCount() == 0) {
                mBizDataset.appendRow();
            }
            mBizDataset.updateString("mobiletelephone", mobiletelephone);
        }
    }
}
