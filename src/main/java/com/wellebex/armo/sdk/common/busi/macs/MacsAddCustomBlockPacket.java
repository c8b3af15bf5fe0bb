/*
 * Creates a custom block (function 221). A request built with the no-arg constructor carries
 * vc_block_name and vc_customer_no, and a reply wrapped from bytes reports error_info and
 * error_no. With no dataset, the setters do nothing and the getters give "" and 0.
 */
package com.wellebex.armo.sdk.common.busi.macs;

/**
 * 增加自定义板块
 */
public class MacsAddCustomBlockPacket extends MacsCommBiz {
    public static final int FUNCTION_ID = 221;

    public MacsAddCustomBlockPacket(byte[] packet) {
        super(packet);

        this.setFunctionId(FUNCTION_ID);
    }

    public MacsAddCustomBlockPacket() {
        super(FUNCTION_ID);
    }

    /**
     * 设置板块名称
     */
    public void setBlockName(String blockName) {
        // If mBizDataset is null, the value is dropped without error; otherwise a row is appended
        // only when none exist, so the setters never add a second row.
        if (mBizDataset != null) {
            mBizDataset.addColumn("vc_block_name");
            if (mBizDataset.getRowCount() == 0)
                mBizDataset.appendRow();
            mBizDataset.updateString("vc_block_name", blockName);
        }
    }

    /**
     * 设置客户号
     */
    public void setCustomerNo(String customerNo) {
        if (mBizDataset != null) {
            mBizDataset.addColumn("vc_customer_no");
            if (mBizDataset.getRowCount() == 0)
                mBizDataset.appendRow();
            mBizDataset.updateString("vc_customer_no", customerNo);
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
