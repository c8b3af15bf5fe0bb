/*
 * Removes a stock from a custom block (function 225) by its l_serial_no. It exposes error_info and
 * error_no from the reply, or "" and 0 without a dataset.
 */
package com.wellebex.armo.sdk.common.busi.macs;

/**
 * 删除自定义板块股票
 */
public class MacsDelCustomBlockStockPacket extends MacsCommBiz {
    public static final int FUNCTION_ID = 225;

    public MacsDelCustomBlockStockPacket(byte[] packet) {
        super(packet);

        this.setFunctionId(FUNCTION_ID);
    }

    public MacsDelCustomBlockStockPacket() {
        super(FUNCTION_ID);
    }

    /**
     * 设置ID
     */
    public void setSerialNo(long serialNo) {
        // l_serial_no is written with updateLong here, so callers pass the numeric ID; a row is
        // appended only if the dataset is empty.
        if (mBizDataset != null) {
            mBizDataset.addColumn("l_serial_no");
            if (mBizDataset.getRowCount() == 0)
                mBizDataset.appendRow();
            mBizDataset.updateLong("l_serial_no", serialNo);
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
