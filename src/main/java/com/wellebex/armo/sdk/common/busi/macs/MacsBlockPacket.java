/*
 * Queries the members of a block (function 230). The request carries block_name, and the reply is
 * read back as a block name, a block code and a numeric node type. Getters yield "" or 0 without a
 * dataset.
 */
package com.wellebex.armo.sdk.common.busi.macs;

/**
 * 板块成分股查询
 */
public class MacsBlockPacket extends MacsCommBiz {
    public static final int FUNCTION_ID = 230;

    public MacsBlockPacket(byte[] packet) {
        super(packet);

        this.setFunctionId(FUNCTION_ID);
    }

    public MacsBlockPacket() {
        super(FUNCTION_ID);
    }

    /**
     * 获取板块名称
     */
    public String getBlockName() {
        return mBizDataset != null ? mBizDataset.getString("block_name") : "";
    }

    /**
     * 设置板块名称
     */
    public void setBlockName(String blockName) {
        // With no dataset the name is dropped. A row is appended only if the dataset is empty, so
        // repeated calls do not grow the request.
        if (mBizDataset != null) {
            mBizDataset.addColumn("block_name");
            if (mBizDataset.getRowCount() == 0)
                mBizDataset.appendRow();
            mBizDataset.updateString("block_name", blockName);
        }
    }

    /**
     * 获取板块代码
     */
    public String getBlockCode() {
        return mBizDataset != null ? mBizDataset.getString("block_code") : "";
    }

    /**
     * 获取板块节点类型
     */
    public long getBlockNodeType() {
        return mBizDataset != null ? mBizDataset.getLong("block_node_type") : 0;
    }
}
