/*
 * Builds and reads the AH-share code mapping for function 5006. The no-arg constructor creates a
 * request that setStockCode and setCodeType fill. The byte[] constructor wraps a reply whose
 * related-code getters read the mapped counterpart stock. Getters fall back to "" or 0 when no
 * dataset exists.
 */
package com.wellebex.armo.sdk.common.busi.macs;

/**
 * 获取AH股代码对应关系
 */
public class MacsAHCodeQueryPacket extends MacsCommBiz {
    public static final int FUNCTION_ID = 5006;

    public MacsAHCodeQueryPacket(byte[] packet) {
        super(packet);
        this.setFunctionId(FUNCTION_ID);
    }

    public MacsAHCodeQueryPacket() {
        super(FUNCTION_ID);
    }

    /**
     * 设置股票代码
     */
    public void setStockCode(String stockCode) {
        // Each setter adds its column and appends a row only when the dataset has none, so calling
        // the second setter does not append another row.
        if (mBizDataset != null) {
            mBizDataset.addColumn("stock_code");
            if (mBizDataset.getRowCount() == 0)
                mBizDataset.appendRow();
            mBizDataset.updateString("stock_code", stockCode);
        }
    }

    /**
     * 设置股票代码类型
     */
    public void setCodeType(int codeType) {
        if (mBizDataset != null) {
            mBizDataset.addColumn("code_type");
            if (mBizDataset.getRowCount() == 0)
                mBizDataset.appendRow();
            mBizDataset.updateInt("code_type", codeType);
        }
    }

    /**
     * 获取股票代码
     */
    public String getStockCode() {
        return mBizDataset != null ? mBizDataset.getString("stock_code") : "";
    }

    /**
     * 获取股票代码类型
     */
    public int getCodeType() {
        return mBizDataset != null ? mBizDataset.getInt("code_type") : 0;
    }

    /**
     * 获取关联股票代码
     */
    public String getRelatedCode() {
        return mBizDataset != null ? mBizDataset.getString("related_code") : "";
    }

    /**
     * 获取关联股票代码类型
     */
    public int getRelatedCodeType() {
        return mBizDataset != null ? mBizDataset.getInt("related_code_type") : 0;
    }

    /**
     * 获取关联股票最新价格
     */
    public String getRelatedNewPrice() {
        return mBizDataset != null ? mBizDataset.getString("related_new_price") : "";
    }

    /**
     * 获取关联股票昨收价格
     */
    public double getRelatedPreclosePrice() {
        // The preclose price comes back as a double, while related_new_price is read as a string,
        // so callers handle two types for related prices.
        return mBizDataset != null ? mBizDataset.getDouble("related_preclose_price") : 0;
    }

    /**
     * 获取关联股票溢价率
     */
    public double getRelatedPremiumRate() {
        // The column key is related_premiumRate in mixed case, unlike the other snake_case keys.
        return mBizDataset != null ? mBizDataset.getDouble("related_premiumRate") : 0;
    }
}
