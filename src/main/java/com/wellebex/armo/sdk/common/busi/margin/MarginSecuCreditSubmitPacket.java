/*
 * Submission packet for function 712 that pairs two sets of identifiers, one with a _comm suffix
 * and one with a _crdt suffix. branch_no, client_id, fund_account, seat_no and stock_account each
 * have both variants. Together with gh_type, occur_amount, serial_no and stock_code, they fill one
 * row of the inherited mBizDataset. The reply is read through getEntrustNo.
 */
package com.wellebex.armo.sdk.common.busi.margin;

/**
 * <b>功能：</b>融资融券证券信用提交<br>
 * 功能号 712<br>
 */
public class MarginSecuCreditSubmitPacket extends MarginTradePacket {

    /**
     * 功能号：712
     */
    public static final int FUNCTION_ID = 712;

    /**
     * The no-arg constructor gives the superclass 712. The setters below depend on the superclass
     * leaving mBizDataset non-null; otherwise they store nothing.
     */
    public MarginSecuCreditSubmitPacket() {
        super(FUNCTION_ID);
    }

    /**
     * 用于构造应答的数据包
     *
     * @param data 应答的数据包
     */
    public MarginSecuCreditSubmitPacket(byte[] data) {
        super(data);
        setFunctionId(FUNCTION_ID);
    }

    /**
     * Every setter follows the same order: add the column, append a row if the count is 0, then
     * update. Without the append step, updateString would have no row to write into on a fresh
     * dataset.
     */
    public void setBranchNoComm(String branchNoComm) {
        if (mBizDataset != null) {
            mBizDataset.addColumn("branch_no_comm");
            if (mBizDataset.getRowCount() == 0) {
                mBizDataset.appendRow();
            }
            mBizDataset.updateString("branch_no_comm", branchNoComm);
        }
    }

    /**
     * The _crdt and _comm columns are independent. Setting one side never fills the other, so each
     * side needs its own call.
     */
    public void setBranchNoCrdt(String branchNoCrdt) {
        if (mBizDataset != null) {
            mBizDataset.addColumn("branch_no_crdt");
            if (mBizDataset.getRowCount() == 0) {
                mBizDataset.appendRow();
            }
            mBizDataset.updateString("branch_no_crdt", branchNoCrdt);
        }
    }

    public void setClientIdComm(String clientIdComm) {
        if (mBizDataset != null) {
            mBizDataset.addColumn("client_id_comm");
            if (mBizDataset.getRowCount() == 0) {
                mBizDataset.appendRow();
            }
            mBizDataset.updateString("client_id_comm", clientIdComm);
        }
    }

    public void setClientIdCrdt(String clientIdCrdt) {
        if (mBizDataset != null) {
            mBizDataset.addColumn("client_id_crdt");
            if (mBizDataset.getRowCount() == 0) {
                mBizDataset.appendRow();
            }
            mBizDataset.updateString("client_id_crdt", clientIdCrdt);
        }
    }

    /**
     * entrust_no is the only field this class reads back, and no setter writes it.
     */
    public String getEntrustNo() {
        return (mBizDataset != null) ? mBizDataset.getString("entrust_no") : "";
    }

    public void setFundAccountComm(String fundAccountComm) {
        if (mBizDataset != null) {
            mBizDataset.addColumn("fund_account_comm");
            if (mBizDataset.getRowCount() == 0) {
                mBizDataset.appendRow();
            }
            mBizDataset.updateString("fund_account_comm", fundAccountComm);
        }
    }

    public void setFundAccountCrdt(String fundAccountCrdt) {
        if (mBizDataset != null) {
            mBizDataset.addColumn("fund_account_crdt");
            if (mBizDataset.getRowCount() == 0) {
                mBizDataset.appendRow();
            }
            mBizDataset.updateString("fund_account_crdt", fundAccountCrdt);
        }
    }

    /**
     * gh_type is stored as given; this class attaches no meaning to its value.
     */
    public void setGhType(String ghType) {
        if (mBizDataset != null) {
            mBizDataset.addColumn("gh_type");
            if (mBizDataset.getRowCount() == 0) {
                mBizDataset.appendRow();
            }
            mBizDataset.updateString("gh_type", ghType);
        }
    }

    /**
     * occur_amount is a string, so the caller formats the quantity before the call.
     */
    public void setOccurAmount(String occurAmount) {
        if (mBizDataset != null) {
            mBizDataset.addColumn("occur_amount");
            if (mBizDataset.getRowCount() == 0) {
                mBizDataset.appendRow();
            }
            mBizDataset.updateString("occur_amount", occurAmount);
        }
    }

    public void setSeatNoComm(String seatNoComm) {
        if (mBizDataset != null) {
            mBizDataset.addColumn("seat_no_comm");
            if (mBizDataset.getRowCount() == 0) {
                mBizDataset.appendRow();
            }
            mBizDataset.updateString("seat_no_comm", seatNoComm);
        }
    }

    public void setSeatNoCrdt(String seatNoCrdt) {
        if (mBizDataset != null) {
            mBizDataset.addColumn("seat_no_crdt");
            if (mBizDataset.getRowCount() == 0) {
                mBizDataset.appendRow();
            }
            mBizDataset.updateString("seat_no_crdt", seatNoCrdt);
        }
    }

    public void setSerialNo(String serialNo) {
        if (mBizDataset != null) {
            mBizDataset.addColumn("serial_no");
            if (mBizDataset.getRowCount() == 0) {
                mBizDataset.appendRow();
            }
            mBizDataset.updateString("serial_no", serialNo);
        }
    }

    /**
     * Example: after setStockAccountComm(a) and setStockAccountCrdt(b) on an empty dataset, the
     * row count is 1. That row holds a under stock_account_comm and b under stock_account_crdt.
     */
    public void setStockAccountComm(String stockAccountComm) {
        if (mBizDataset != null) {
            mBizDataset.addColumn("stock_account_comm");
            if (mBizDataset.getRowCount() == 0) {
                mBizDataset.appendRow();
            }
            mBizDataset.updateString("stock_account_comm", stockAccountComm);
        }
    }

    public void setStockAccountCrdt(String stockAccountCrdt) {
        if (mBizDataset != null) {
            mBizDataset.addColumn("stock_account_crdt");
            if (mBizDataset.getRowCount() == 0) {
                mBizDataset.appendRow();
            }
            mBizDataset.updateString("stock_account_crdt", stockAccountCrdt);
        }
    }

    /**
     * There is no _comm or _crdt variant of stock_code; the request has a single stock_code
     * column.
     */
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
