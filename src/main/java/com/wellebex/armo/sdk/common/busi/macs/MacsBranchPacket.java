/*
 * Fetches organisation types (function 202). setCompanyId and setType fill the request, and a
 * reply yields type, branch_id and name as strings, or "" when there is no dataset.
 */
package com.wellebex.armo.sdk.common.busi.macs;

/**
 * 获取机构类型
 */
public class MacsBranchPacket extends MacsCommBiz {
    public static final int FUNCTION_ID = 202;

    public MacsBranchPacket(byte[] packet) {
        super(packet);

        this.setFunctionId(FUNCTION_ID);
    }

    public MacsBranchPacket() {
        super(FUNCTION_ID);
    }

    /**
     * 设置公司ID
     */
    public void setCompanyId(long companyId) {
        // company_id is written with updateLong. The dataset gets a row only when it has none, so
        // this setter and setType never create two rows.
        if (mBizDataset != null) {
            mBizDataset.addColumn("company_id");
            if (mBizDataset.getRowCount() == 0)
                mBizDataset.appendRow();
            mBizDataset.updateLong("company_id", companyId);
        }
    }

    /**
     * 获取类型
     */
    public String getType() {
        return mBizDataset != null ? mBizDataset.getString("type") : "";
    }

    /**
     * 设置类型
     */
    public void setType(String type) {
        if (mBizDataset != null) {
            mBizDataset.addColumn("type");
            if (mBizDataset.getRowCount() == 0)
                mBizDataset.appendRow();
            mBizDataset.updateString("type", type);
        }
    }

    /**
     * 获取营业部ID
     */
    public String getBranchId() {
        // The branch ID comes back as a string, although the company ID goes out as a long.
        return mBizDataset != null ? mBizDataset.getString("branch_id") : "";
    }

    /**
     * 获取名称
     */
    public String getName() {
        return mBizDataset != null ? mBizDataset.getString("name") : "";
    }
}
