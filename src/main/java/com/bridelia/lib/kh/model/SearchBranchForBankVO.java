/*
 * Holds a list of Data rows, each with fourteen strings and one int fun_flag, on top of KHBaseVO.
 */
package com.bridelia.lib.kh.model;

import java.io.Serializable;
import java.util.List;

public class SearchBranchForBankVO extends KHBaseVO {
    public List<Data> resultList;

    public class Data implements Serializable {

        /**
         * bankType and bank_type are separate, unlinked fields, so setting one leaves the other
         * unchanged; resBankNo and res_bank_no below behave the same way.
         */
        public String bankType;
        public String bank_name;
        public String bank_no;
        public String bank_type;
        public String branch_no;
        public String depository_memo;
        public String depository_order;
        public String econtract_id;
        /**
         * The only int in the row, reading 0 when unset.
         */
        public int fun_flag;
        public String is_activitie;
        public String pinyin;
        public String pwd_name;
        public String resBankNo;
        public String res_bank_no;
        public String verify_bank_id;
    }

}
