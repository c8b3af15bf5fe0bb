/*
 * Holds a list of Data rows alongside KHBaseVO's error fields; each row is eight public strings.
 */
package com.bridelia.lib.kh.model;

import java.io.Serializable;
import java.util.List;

public class DataDictionaryVO extends KHBaseVO {

    /**
     * Has no initializer, so it stays null until something assigns it.
     */
    public List<Data> resultList;

    public class Data implements Serializable {

        public String agreements;
        public String attr1;
        public String branch_no;
        public String dict_entry;
        public String dict_prompt;
        public String memo;
        public String subentry;
        public String weight;

    }

}
