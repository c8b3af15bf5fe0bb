/*
 * Push message list request, function 729003, with user, start, limit and receipt status fields,
 * each settable from a String or a long. The answer exposes push_msg_id and title as strings.
 */
package com.wellebex.armo.sdk.common.busi.message;

import com.wellebex.armo.sdk.common.busi.macs.MacsCommBiz;

/**
 * 推送消息列表查询（功能号 729003）。请求字段按列写入数据集的首行，应答字段从当前行读取。
 */
public class MsgListQuery extends MacsCommBiz {
    public static final int FUNCTION_ID = 729003;

    public MsgListQuery() {
        super(FUNCTION_ID);
    }

    public MsgListQuery(byte[] data) {
        super(data);
        setFunctionId(FUNCTION_ID);
    }

    public void setPushUserId(String value) {
        putParam("push_user_id", value);
    }

    public void setPushUserId(long value) {
        putParam("push_user_id", String.valueOf(value));
    }

    public void setStart(String value) {
        putParam("start", value);
    }

    /**
     * Numbers go in as decimal text: start 20 and limit 10 are written as "20" and "10".
     */
    public void setStart(long value) {
        putParam("start", String.valueOf(value));
    }

    public void setLimit(String value) {
        putParam("limit", value);
    }

    public void setLimit(long value) {
        putParam("limit", String.valueOf(value));
    }

    public void setPushReceiptStatus(String value) {
        putParam("push_receipt_status", value);
    }

    public void setPushReceiptStatus(long value) {
        putParam("push_receipt_status", String.valueOf(value));
    }

    public String getPushMsgId() {
        // Yields an empty string when no dataset is attached.
        return mBizDataset != null ? mBizDataset.getString("push_msg_id") : "";
    }

    public String getTitle() {
        return mBizDataset != null ? mBizDataset.getString("title") : "";
    }
}
