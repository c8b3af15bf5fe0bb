/*
 * Packet for function 28308 that writes client_type and organ_flag into the inherited business
 * dataset mBizDataset and reads question fields such as qu_code, qu_text, choice_score and remark
 * back from it. Each setter works only when mBizDataset exists. It registers its column, adds a
 * first row if the dataset is empty, then stores the value. Each getter returns an empty string
 * when there is no dataset.
 */
package com.wellebex.armo.sdk.common.busi.trade.fund;

import com.wellebex.armo.sdk.common.busi.trade.TradePacket;

/**
 * <b>功能：</b>基金风险查询<br>
 * 功能号 28308<br>
 */
public class FundRiskQuery extends TradePacket {

    /**
     * 功能号：28308
     */
    public static final int FUNCTION_ID = 28308;

    public FundRiskQuery() {
        super(FUNCTION_ID);
    }

    /**
     * 用于构造应答的数据包
     *
     * @param data 应答的数据包
     */
    public FundRiskQuery(byte[] data) {
        super(data);
        // This runs after super(data), which Java requires to come first, so a packet built from
        // reply bytes carries 28308.
        setFunctionId(FUNCTION_ID);
    }

    public String getChoiceScore() {
        return (mBizDataset != null) ? mBizDataset.getString("choice_score") : "";
    }

    public String getChoiceText() {
        return (mBizDataset != null) ? mBizDataset.getString("choice_text") : "";
    }

    public void setClientType(String clientType) {
        if (mBizDataset != null) {
            mBizDataset.addColumn("client_type");
            // A row is appended only when the count is zero. So after setClientType the next call,
            // setOrganFlag, finds a row count of 1 and appends nothing, and the dataset keeps a
            // single row.
            if (mBizDataset.getRowCount() == 0) {
                mBizDataset.appendRow();
            }
            mBizDataset.updateString("client_type", clientType);
        }
    }

    public void setOrganFlag(String organFlag) {
        if (mBizDataset != null) {
            mBizDataset.addColumn("organ_flag");
            if (mBizDataset.getRowCount() == 0) {
                mBizDataset.appendRow();
            }
            mBizDataset.updateString("organ_flag", organFlag);
        }
    }

    public String getQuChoice() {
        return (mBizDataset != null) ? mBizDataset.getString("qu_choice") : "";
    }

    public String getQuCode() {
        return (mBizDataset != null) ? mBizDataset.getString("qu_code") : "";
    }

    public String getQuText() {
        return (mBizDataset != null) ? mBizDataset.getString("qu_text") : "";
    }

    public String getQuestionKind() {
        return (mBizDataset != null) ? mBizDataset.getString("question_kind") : "";
    }

    public String getRemark() {
        return (mBizDataset != null) ? mBizDataset.getString("remark") : "";
    }
}
