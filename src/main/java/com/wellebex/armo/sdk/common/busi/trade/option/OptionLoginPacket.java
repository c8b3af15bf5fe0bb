/*
 * Request packet for option login, number 200, filled through six setters that each write one
 * named string column into the inherited business dataset. Each setter adds its column, makes sure
 * the dataset has at least one row, then writes the value, so the setters can be called in any
 * order. If the dataset is null, every setter returns without doing anything.
 */
package com.wellebex.armo.sdk.common.busi.trade.option;

import com.wellebex.armo.sdk.common.busi.trade.TradePacket;

/**
 * <b>功能：</b>期权登录<br>
 * 功能号 200<br>
 */
public class OptionLoginPacket extends TradePacket {

    /**
     * 功能号：200
     */
    public static final int FUNCTION_ID = 200;

    public OptionLoginPacket() {
        super(FUNCTION_ID);
    }

    /**
     * 用于构造应答的数据包
     *
     * @param data 应答的数据包
     */
    public OptionLoginPacket(byte[] data) {
        super(data);
        // Sets the number after super(data), so a packet built from an answer still reports 200.
        setFunctionId(FUNCTION_ID);
    }

    public void setAccountContent(String accountContent) {
        // A null dataset makes the call a silent no-op; nothing signals that the value was
        // dropped.
        if (mBizDataset != null) {
            mBizDataset.addColumn("account_content");
            // Only the first setter on an empty dataset appends a row; e.g. after
            // setAccountContent adds row one, setCommPwd sees a count of 1 and appends nothing.
            if (mBizDataset.getRowCount() == 0) {
                mBizDataset.appendRow();
            }
            mBizDataset.updateString("account_content", accountContent);
        }
    }

    public void setCommPwd(String commPwd) {
        if (mBizDataset != null) {
            mBizDataset.addColumn("comm_pwd");
            if (mBizDataset.getRowCount() == 0) {
                mBizDataset.appendRow();
            }
            mBizDataset.updateString("comm_pwd", commPwd);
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

    public void setDynPwd(String dynPwd) {
        if (mBizDataset != null) {
            mBizDataset.addColumn("dyn_pwd");
            if (mBizDataset.getRowCount() == 0) {
                mBizDataset.appendRow();
            }
            mBizDataset.updateString("dyn_pwd", dynPwd);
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

    public void setMobCkCode(String mobCkCode) {
        if (mBizDataset != null) {
            mBizDataset.addColumn("mob_ck_code");
            if (mBizDataset.getRowCount() == 0) {
                mBizDataset.appendRow();
            }
            mBizDataset.updateString("mob_ck_code", mobCkCode);
        }
    }
}
