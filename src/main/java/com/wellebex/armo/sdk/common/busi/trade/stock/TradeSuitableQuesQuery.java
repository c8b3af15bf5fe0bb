/*
 * Function 28339 packet: setOrganFlag writes organ_flag into the request, and getters read
 * question_no, question_kind, question_text, question_choice, choice_text and choice_score from
 * the reply. Each getter calls getString with no row argument, so which row it returns is decided
 * by the dataset, not by this class.
 */
package com.wellebex.armo.sdk.common.busi.trade.stock;

import com.wellebex.armo.sdk.common.busi.trade.TradePacket;

/**
 * <b>功能：</b>交易适当性问卷查询<br>
 * 功能号 28339<br>
 */
public class TradeSuitableQuesQuery extends TradePacket {

    /**
     * 功能号：28339
     */
    public static final int FUNCTION_ID = 28339;

    public TradeSuitableQuesQuery() {
        super(FUNCTION_ID);
    }

    /**
     * 用于构造应答的数据包
     *
     * @param data 应答的数据包
     */
    public TradeSuitableQuesQuery(byte[] data) {
        super(data);
        setFunctionId(FUNCTION_ID);
    }

    public String getChoiceScore() {
        return (mBizDataset != null) ? mBizDataset.getString("choice_score") : "";
    }

    public String getChoiceText() {
        return (mBizDataset != null) ? mBizDataset.getString("choice_text") : "";
    }

    /**
     * The only request field; the guard appends a row when the dataset is empty so that
     * updateString has a row to write into.
     */
    public void setOrganFlag(String organFlag) {
        if (mBizDataset != null) {
            mBizDataset.addColumn("organ_flag");
            if (mBizDataset.getRowCount() == 0) {
                mBizDataset.appendRow();
            }
            mBizDataset.updateString("organ_flag", organFlag);
        }
    }

    public String getQuestionChoice() {
        return (mBizDataset != null) ? mBizDataset.getString("question_choice") : "";
    }

    public String getQuestionKind() {
        return (mBizDataset != null) ? mBizDataset.getString("question_kind") : "";
    }

    public String getQuestionNo() {
        return (mBizDataset != null) ? mBizDataset.getString("question_no") : "";
    }

    public String getQuestionText() {
        return (mBizDataset != null) ? mBizDataset.getString("question_text") : "";
    }
}
