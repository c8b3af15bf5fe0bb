/*
 * Asks for one message's content by push_msg_id under function 729005 and reads the content column
 * from the answer.
 */
package com.wellebex.armo.sdk.common.busi.message;

import com.wellebex.armo.sdk.common.busi.macs.MacsCommBiz;

/**
 * 推送消息内容查询（功能号 729005）。请求字段按列写入数据集的首行，应答字段从当前行读取。
 */
public class MsgContentQuery extends MacsCommBiz {
    public static final int FUNCTION_ID = 729005;

    public MsgContentQuery() {
        super(FUNCTION_ID);
    }

    public MsgContentQuery(byte[] data) {
        super(data);
        setFunctionId(FUNCTION_ID);
    }

    public void setPushMsgId(String value) {
        putParam("push_msg_id", value);
    }

    public void setPushMsgId(long value) {
        putParam("push_msg_id", String.valueOf(value));
    }

    public String getContent() {
        // Returns an empty string when no dataset is attached.
        return mBizDataset != null ? mBizDataset.getString("content") : "";
    }
}
