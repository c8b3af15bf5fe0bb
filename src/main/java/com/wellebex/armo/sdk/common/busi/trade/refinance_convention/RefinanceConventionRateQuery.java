/*
 * Builds the request for function 9003 from ref_bs, ref_term, ref_type and stock_code, and reads
 * ref_rate from the reply. Setters may be called in any order: whichever runs first on an empty
 * dataset appends the row, and later ones skip the append. The rate comes back as text, as the
 * dataset stores it.
 */
package com.wellebex.armo.sdk.common.busi.trade.refinance_convention;

import com.wellebex.armo.sdk.common.busi.trade.TradePacket;

/**
 * <b>功能：</b>转融通约定利率查询<br>
 * 功能号 9003<br>
 */
public class RefinanceConventionRateQuery extends TradePacket {

    /**
     * 功能号：9003
     */
    public static final int FUNCTION_ID = 9003;

    public RefinanceConventionRateQuery() {
        super(FUNCTION_ID);
    }

    /**
     * 用于构造应答的数据包
     *
     * @param data 应答的数据包
     */
    public RefinanceConventionRateQuery(byte[] data) {
        super(data);
        // Placed after super(data) so the reply packet ends up tagged with 9003.
        setFunctionId(FUNCTION_ID);
    }

    public void setRefBs(String refBs) {
        // A null dataset makes this a silent no-op; nothing is thrown.
        if (mBizDataset != null) {
            mBizDataset.addColumn("ref_bs");
            // Without this append the first write would have no row to land in.
            if (mBizDataset.getRowCount() == 0) {
                mBizDataset.appendRow();
            }
            mBizDataset.updateString("ref_bs", refBs);
        }
    }

    public String getRefRate() {
        // Returns "" when no dataset exists.
        return (mBizDataset != null) ? mBizDataset.getString("ref_rate") : "";
    }

    public void setRefTerm(String refTerm) {
        if (mBizDataset != null) {
            mBizDataset.addColumn("ref_term");
            if (mBizDataset.getRowCount() == 0) {
                mBizDataset.appendRow();
            }
            mBizDataset.updateString("ref_term", refTerm);
        }
    }

    public void setRefType(String refType) {
        if (mBizDataset != null) {
            mBizDataset.addColumn("ref_type");
            if (mBizDataset.getRowCount() == 0) {
                mBizDataset.appendRow();
            }
            mBizDataset.updateString("ref_type", refType);
        }
    }

    public void setStockCode(String stockCode) {
        if (mBizDataset != null) {
            mBizDataset.addColumn("stock_code");
            if (mBizDataset.getRowCount() == 0) {
                mBizDataset.appendRow();
            }
            mBizDataset.updateString("stock_code", stockCode);
        }
    }
}
