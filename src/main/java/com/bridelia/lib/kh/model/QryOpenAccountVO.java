/*
 * Combines plain account strings with three nested shapes: a list of StockAccountVO, a single
 * FundAccountVO and a list of BankAccountVO. Each nested type has its own int open_status, so
 * status is read per account and not once for the whole result.
 */
package com.bridelia.lib.kh.model;

import java.io.Serializable;
import java.util.List;

public class QryOpenAccountVO extends KHBaseVO {
    public String acode_account;
    public String apply_date;
    /**
     * Null until assigned, like stock_account, so check for null before iterating.
     */
    public List<BankAccountVO> bank_account;
    public String capital_account;
    public String endtime;
    /**
     * The object's own field is also named fund_account, so the account string is reached as
     * fund_account.fund_account.
     */
    public FundAccountVO fund_account;
    public String in_day;
    public String ofstock_account;
    public String other_account;
    public String rzrq_account;
    public List<StockAccountVO> stock_account;
    public String xd_account;

    public class StockAccountVO implements Serializable {

        public String account_name;
        public String exchange_kind;
        public String open_result;
        /**
         * An int here, while QryOpenStatusVO declares its open_status as a String.
         */
        public int open_status;
        public String stock_account;

    }

    public class FundAccountVO implements Serializable {

        public String fund_account;
        public int open_status;

    }


    public class BankAccountVO implements Serializable {

        public String bank_account;
        public String bank_name;
        public String bank_no;
        public String bank_type;
        public String econtract_id;
        public String fund_type;
        public String open_result;
        public int open_status;
        public String pinyin;

    }

}
