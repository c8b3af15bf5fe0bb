/*
 * Pairs KHBaseVO's error fields with a list of Data rows, each made of seven econtract strings.
 */
package com.bridelia.lib.kh.model;

import java.io.Serializable;
import java.util.List;

public class GetEcontractConfigVO extends KHBaseVO {

    /**
     * Has no initializer and stays null until assigned, not empty.
     */
    public List<Data> resultList;

    public class Data implements Serializable {

        public String econtract_id;
        public String econtract_md5;
        public String econtract_name;
        public String econtract_no;
        public String econtract_remark;
        public String econtract_type;
        public String econtract_version;

    }

}
