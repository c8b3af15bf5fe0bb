/*
 * Function 7421 request made of fifteen string fields, from action_in through zipcode. Every
 * setter runs the same steps on the inherited mBizDataset: skip if it is null, declare the column,
 * append a row only if there are none, then write the value. The first setter called therefore
 * creates the single row and the rest reuse it, so fields can be set in any order and unset fields
 * are simply absent as columns. No getters are declared.
 */
package com.wellebex.armo.sdk.common.busi.trade.fund;

import com.wellebex.armo.sdk.common.busi.trade.TradePacket;

/**
 * <b>功能：</b>基金外围开户账户<br>
 * 功能号 7421<br>
 */
public class FundPeripheryOpenAccount extends TradePacket {

    /**
     * 功能号：7421
     */
    public static final int FUNCTION_ID = 7421;

    public FundPeripheryOpenAccount() {
        super(FUNCTION_ID);
    }

    /**
     * 用于构造应答的数据包
     *
     * @param data 应答的数据包
     */
    public FundPeripheryOpenAccount(byte[] data) {
        super(data);
        // Runs after super(data), so a parsed reply still reports 7421.
        setFunctionId(FUNCTION_ID);
    }

    /**
     * Stored under action_in exactly as passed.
     */
    public void setActionIn(String actionIn) {
        if (mBizDataset != null) {
            mBizDataset.addColumn("action_in");
            // Only the first setter to run on an empty dataset appends the row.
            if (mBizDataset.getRowCount() == 0) {
                mBizDataset.appendRow();
            }
            mBizDataset.updateString("action_in", actionIn);
        }
    }

    /**
     * Written to the address column of the shared row.
     */
    public void setAddress(String address) {
        if (mBizDataset != null) {
            mBizDataset.addColumn("address");
            if (mBizDataset.getRowCount() == 0) {
                mBizDataset.appendRow();
            }
            mBizDataset.updateString("address", address);
        }
    }

    /**
     * Goes into client_name; no length or content check is made.
     */
    public void setClientName(String clientName) {
        if (mBizDataset != null) {
            mBizDataset.addColumn("client_name");
            if (mBizDataset.getRowCount() == 0) {
                mBizDataset.appendRow();
            }
            mBizDataset.updateString("client_name", clientName);
        }
    }

    /**
     * The client_type value is not checked against any set of codes here.
     */
    public void setClientType(String clientType) {
        if (mBizDataset != null) {
            mBizDataset.addColumn("client_type");
            if (mBizDataset.getRowCount() == 0) {
                mBizDataset.appendRow();
            }
            mBizDataset.updateString("client_type", clientType);
        }
    }

    /**
     * Written to contact in the same row as the other fields.
     */
    public void setContact(String contact) {
        if (mBizDataset != null) {
            mBizDataset.addColumn("contact");
            if (mBizDataset.getRowCount() == 0) {
                mBizDataset.appendRow();
            }
            mBizDataset.updateString("contact", contact);
        }
    }

    /**
     * Stored under contact_mobile, separate from the mobiletelephone column.
     */
    public void setContactMobile(String contactMobile) {
        if (mBizDataset != null) {
            mBizDataset.addColumn("contact_mobile");
            if (mBizDataset.getRowCount() == 0) {
                mBizDataset.appendRow();
            }
            mBizDataset.updateString("contact_mobile", contactMobile);
        }
    }

    /**
     * Column name contidno is used as it stands.
     */
    public void setContidno(String contidno) {
        if (mBizDataset != null) {
            mBizDataset.addColumn("contidno");
            if (mBizDataset.getRowCount() == 0) {
                mBizDataset.appendRow();
            }
            mBizDataset.updateString("contidno", contidno);
        }
    }

    /**
     * Written to contidtype; no pairing with contidno is enforced.
     */
    public void setContidtype(String contidtype) {
        if (mBizDataset != null) {
            mBizDataset.addColumn("contidtype");
            if (mBizDataset.getRowCount() == 0) {
                mBizDataset.appendRow();
            }
            mBizDataset.updateString("contidtype", contidtype);
        }
    }

    /**
     * The method name differs in case, but the column written is email.
     */
    public void setEMail(String email) {
        if (mBizDataset != null) {
            mBizDataset.addColumn("email");
            if (mBizDataset.getRowCount() == 0) {
                mBizDataset.appendRow();
            }
            mBizDataset.updateString("email", email);
        }
    }

    /**
     * Same add, append-if-empty, update steps as every other setter here.
     */
    public void setFundCompany(String fundCompany) {
        if (mBizDataset != null) {
            mBizDataset.addColumn("fund_company");
            if (mBizDataset.getRowCount() == 0) {
                mBizDataset.appendRow();
            }
            mBizDataset.updateString("fund_company", fundCompany);
        }
    }

    /**
     * id_kind and id_no are set by separate calls; nothing checks that both are given.
     */
    public void setIdKind(String idKind) {
        if (mBizDataset != null) {
            mBizDataset.addColumn("id_kind");
            if (mBizDataset.getRowCount() == 0) {
                mBizDataset.appendRow();
            }
            mBizDataset.updateString("id_kind", idKind);
        }
    }

    /**
     * Stored under id_no as text, so leading zeros are kept.
     */
    public void setIdNo(String idNo) {
        if (mBizDataset != null) {
            mBizDataset.addColumn("id_no");
            if (mBizDataset.getRowCount() == 0) {
                mBizDataset.appendRow();
            }
            mBizDataset.updateString("id_no", idNo);
        }
    }

    /**
     * Written to mobiletelephone, distinct from contact_mobile.
     */
    public void setMobiletelephone(String mobiletelephone) {
        if (mBizDataset != null) {
            mBizDataset.addColumn("mobiletelephone");
            if (mBizDataset.getRowCount() == 0) {
                mBizDataset.appendRow();
            }
            mBizDataset.updateString("mobiletelephone", mobiletelephone);
        }
    }

    /**
     * Column name phonecode is used as it stands.
     */
    public void setPhonecode(String phonecode) {
        if (mBizDataset != null) {
            mBizDataset.addColumn("phonecode");
            if (mBizDataset.getRowCount() == 0) {
                mBizDataset.appendRow();
            }
            mBizDataset.updateString("phonecode", phonecode);
        }
    }

    /**
     * Written to shstock_account in the shared row.
     */
    public void setShstockAccount(String shstockAccount) {
        if (mBizDataset != null) {
            mBizDataset.addColumn("shstock_account");
            if (mBizDataset.getRowCount() == 0) {
                mBizDataset.appendRow();
            }
            mBizDataset.updateString("shstock_account", shstockAccount);
        }
    }

    /**
     * Last setter; like the others it does nothing when mBizDataset is null.
     */
    public void setZipcode(String zipcode) {
        if (mBizDataset != null) {
            mBizDataset.addColumn("zipcode");
            if (mBizDataset.getRowCount() == 0) {
                mBizDataset.appendRow();
            }
            mBizDataset.updateString("zipcode", zipcode);
        }
    }
}
