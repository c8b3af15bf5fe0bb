/*
 * Holds just the inherited error_no and error_info.
 */
package com.bridelia.lib.kh.model;

public class SubmitExamAnswerVO extends KHBaseVO {

}
