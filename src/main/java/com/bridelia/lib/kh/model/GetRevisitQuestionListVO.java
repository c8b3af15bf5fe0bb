/*
 * Holds a list of question rows; each row carries ints for number, kind and default answer, and a
 * map of answers.
 */
package com.bridelia.lib.kh.model;

import java.io.Serializable;
import java.util.List;
import java.util.TreeMap;

public class GetRevisitQuestionListVO extends KHBaseVO {

    public List<Data> resultList;

    public class Data implements Serializable {
        /**
         * Keyed by Integer, so iteration runs in ascending numeric order, for example 1, 2, 10.
         */
        public TreeMap<Integer, String> answer_content;
        public int default_answer;
        public String question_content;
        public int question_kind;
        public int question_no;
        public String warn_tip;
    }

}
