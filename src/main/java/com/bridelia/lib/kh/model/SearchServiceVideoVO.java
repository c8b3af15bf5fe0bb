/*
 * Adds four strings to the error fields it inherits from KHBaseVO.
 */
package com.bridelia.lib.kh.model;

public class SearchServiceVideoVO extends KHBaseVO {

    public String cert_no;
    public String emp_name;
    public String emp_no;
    public String org_name;

}
