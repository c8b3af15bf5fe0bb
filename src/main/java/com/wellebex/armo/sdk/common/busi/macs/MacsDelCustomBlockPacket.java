/*
 * Deletes a custom block (function 222) identified by l_serial_no. It reads error_info and
 * error_no from the reply, giving "" and 0 when no dataset exists.
 */
package com.wellebex.armo.sdk.common.busi.macs;

/**
 * 删除自定义板块
 */
public class MacsDelCustomBlockPacket extends MacsCommBiz {
    public static final int FUNCTION_ID = 222;

    public MacsDelCustomBlockPacket(byte[] packet) {
        super(packet);

        this.setFunctionId(FUNCTION_ID);
    }

    public MacsDelCustomBlockPacket() {
        super(FUNCTION_ID);
    }

    /**
     * 设置板块ID
     */
    public void setSerialNo(String serialNo) {
        // The serial number is written as a string, whereas the block-stock delete packet writes
        // the same column as a long.
        if (mBizDataset != null) {
            mBizDataset.addColumn("l_serial_no");
            if (mBizDataset.getRowCount() == 0)
                mBizDataset.appendRow();
            mBizDataset.updateString("l_serial_no", serialNo);
        }
    }

    /**
     * 获取错误信息
     */
    @Override
    public String getErrorInfo() {
        return mBizDataset != null ? mBizDataset.getString("error_info") : "";
    }

    /**
     * 获取错误代码
     */
    public long getErrorNo() {
        return mBizDataset != null ? mBizDataset.getLong("error_no") : 0;
    }
}
