/*
 * Holds a paper id and a list of question rows in which every field is a String. Answers sit in a
 * TreeMap per row.
 */
package com.bridelia.lib.kh.model;

import java.io.Serializable;
import java.util.List;
import java.util.TreeMap;

public class QryEligPaperVO extends KHBaseVO {

    public String local_paper_id;
    public List<Data> resultList;

    public class Data implements Serializable {
        /**
         * Keyed by String, so the TreeMap orders keys lexically: "10" comes before "2", unlike the
         * Integer-keyed map in GetRevisitQuestionListVO.
         */
        public TreeMap<String, String> answer_content;
        public String answer_hint;
        public String default_answer;
        public String question_content;
        public String question_id;
        public String question_kind;
        public String question_no;
        public String question_type;
        public String selected;
    }

}
