/*
 * Adds a String open_status, an int risk_eval_finished and two strings.
 */
package com.bridelia.lib.kh.model;

public class QryOpenStatusVO extends KHBaseVO {

    public String open_status;
    public String resultComment;
    public int risk_eval_finished;
    public String risk_serial_no;

}
