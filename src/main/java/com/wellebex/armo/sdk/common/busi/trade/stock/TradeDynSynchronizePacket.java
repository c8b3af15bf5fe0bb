/*
 * Function 28870 request packet: setters write account_content, content_type, input_content,
 * token_id and the two columns dyn_pwd1 and dyn_pwd2 into mBizDataset. There are no getters; the
 * byte-array constructor only wraps a reply and sets the function id. All setters share one row,
 * created by whichever setter runs first on an empty dataset.
 */
package com.wellebex.armo.sdk.common.busi.trade.stock;

import com.wellebex.armo.sdk.common.busi.trade.TradePacket;

/**
 * <b>功能：</b>交易动态同步<br>
 * 功能号 28870<br>
 */
public class TradeDynSynchronizePacket extends TradePacket {

    /**
     * 功能号：28870
     */
    public static final int FUNCTION_ID = 28870;

    public TradeDynSynchronizePacket() {
        super(FUNCTION_ID);
    }

    /**
     * 用于构造应答的数据包
     *
     * @param data 应答的数据包
     */
    public TradeDynSynchronizePacket(byte[] data) {
        super(data);
        // Set after super(data), so 28870 is the id left on the reply packet.
        setFunctionId(FUNCTION_ID);
    }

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

    /**
     * dyn_pwd1 and dyn_pwd2 are separate columns; setting one leaves the other untouched, so both
     * need their own call.
     */
    public void setDynPwd1(String dynPwd1) {
        if (mBizDataset != null) {
            mBizDataset.addColumn("dyn_pwd1");
            if (mBizDataset.getRowCount() == 0) {
                mBizDataset.appendRow();
            }
            mBizDataset.updateString("dyn_pwd1", dynPwd1);
        }
    }

    public void setDynPwd2(String dynPwd2) {
        if (mBizDataset != null) {
            mBizDataset.addColumn("dyn_pwd2");
            if (mBizDataset.getRowCount() == 0) {
                mBizDataset.appendRow();
            }
            mBizDataset.updateString("dyn_pwd2", dynPwd2);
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
     * A null dataset means this call silently does nothing, so token_id would be absent from the
     * request without any error.
     */
    public void setTokenId(String tokenId) {
        if (mBizDataset != null) {
            mBizDataset.addColumn("token_id");
            if (mBizDataset.getRowCount() == 0) {
                mBizDataset.appendRow();
            }
            mBizDataset.updateString("token_id", tokenId);
        }
    }
}
