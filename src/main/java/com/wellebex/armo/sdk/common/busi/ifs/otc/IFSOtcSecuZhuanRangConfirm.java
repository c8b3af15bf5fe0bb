/*
 * Request and reply packet for IFS function 28711, the packet with the most fields in this group:
 * entrust_amount, entrust_price, prod_code, prod_prop, prodta_no, inv_promise_no, oppo_seatno,
 * relation_name, relation_tel and secum_account. Every setter follows one pattern: skip when the
 * inherited dataset is null, add the column, append a row only if the dataset is empty, then write
 * the string. Because each setter checks the row count itself, any of them may come first and the
 * rest reuse that row.
 */
package com.wellebex.armo.sdk.common.busi.ifs.otc;

import com.wellebex.armo.sdk.common.busi.ifs.IFSTradePacket;

/**
 * <b>功能：</b>IFSOtc证券转让确认<br>
 * 功能号 28711<br>
 */
public class IFSOtcSecuZhuanRangConfirm extends IFSTradePacket {

    /**
     * 功能号：28711
     */
    public static final int FUNCTION_ID = 28711;

    public IFSOtcSecuZhuanRangConfirm() {
        super(FUNCTION_ID);
    }

    /**
     * 用于构造应答的数据包
     *
     * @param data 应答的数据包
     */
    public IFSOtcSecuZhuanRangConfirm(byte[] data) {
        super(data);
        // Without this call, a reply built from bytes would keep whatever id the parent decoded
        // instead of 28711.
        setFunctionId(FUNCTION_ID);
    }

    /**
     * Amount and price are strings, so "100" and "1.05" are stored as typed; no conversion and no
     * check on sign or scale is done here.
     */
    public void setEntrustAmount(String entrustAmount) {
        if (mBizDataset != null) {
            mBizDataset.addColumn("entrust_amount");
            if (mBizDataset.getRowCount() == 0) {
                mBizDataset.appendRow();
            }
            mBizDataset.updateString("entrust_amount", entrustAmount);
        }
    }

    public void setEntrustPrice(String entrustPrice) {
        if (mBizDataset != null) {
            mBizDataset.addColumn("entrust_price");
            if (mBizDataset.getRowCount() == 0) {
                mBizDataset.appendRow();
            }
            mBizDataset.updateString("entrust_price", entrustPrice);
        }
    }

    /**
     * inv_promise_no is stored as an opaque string that this class neither formats nor checks.
     */
    public void setInvPromiseNo(String invPromiseNo) {
        if (mBizDataset != null) {
            mBizDataset.addColumn("inv_promise_no");
            if (mBizDataset.getRowCount() == 0) {
                mBizDataset.appendRow();
            }
            mBizDataset.updateString("inv_promise_no", invPromiseNo);
        }
    }

    /**
     * The argument is handed straight to updateString, so an empty or null value is passed on as
     * it is.
     */
    public void setOppoSeatno(String oppoSeatno) {
        if (mBizDataset != null) {
            mBizDataset.addColumn("oppo_seatno");
            if (mBizDataset.getRowCount() == 0) {
                mBizDataset.appendRow();
            }
            mBizDataset.updateString("oppo_seatno", oppoSeatno);
        }
    }

    public void setProdCode(String prodCode) {
        if (mBizDataset != null) {
            mBizDataset.addColumn("prod_code");
            if (mBizDataset.getRowCount() == 0) {
                mBizDataset.appendRow();
            }
            mBizDataset.updateString("prod_code", prodCode);
        }
    }

    public void setProdProp(String prodProp) {
        if (mBizDataset != null) {
            mBizDataset.addColumn("prod_prop");
            if (mBizDataset.getRowCount() == 0) {
                mBizDataset.appendRow();
            }
            mBizDataset.updateString("prod_prop", prodProp);
        }
    }

    public void setProdtaNo(String prodtaNo) {
        if (mBizDataset != null) {
            mBizDataset.addColumn("prodta_no");
            if (mBizDataset.getRowCount() == 0) {
                mBizDataset.appendRow();
            }
            mBizDataset.updateString("prodta_no", prodtaNo);
        }
    }

    public void setRelationName(String relationName) {
        if (mBizDataset != null) {
            mBizDataset.addColumn("relation_name");
            if (mBizDataset.getRowCount() == 0) {
                mBizDataset.appendRow();
            }
            mBizDataset.updateString("relation_name", relationName);
        }
    }

    /**
     * No setter here is mandatory as far as this class goes: none checks that other fields were
     * set first.
     */
    public void setRelationTel(String relationTel) {
        if (mBizDataset != null) {
            mBizDataset.addColumn("relation_tel");
            if (mBizDataset.getRowCount() == 0) {
                mBizDataset.appendRow();
            }
            mBizDataset.updateString("relation_tel", relationTel);
        }
    }

    public void setSecumAccount(String secumAccount) {
        if (mBizDataset != null) {
            mBizDataset.addColumn("secum_account");
            if (mBizDataset.getRowCount() == 0) {
                mBizDataset.appendRow();
            }
            mBizDataset.updateString("secum_account", secumAccount);
        }
    }
}
