/*
 * Flat result: KHBaseVO's error fields plus seven strings, none nested or in a list.
 */
package com.bridelia.lib.kh.model;

public class GetEcontractTextConfigVO extends KHBaseVO{


    public String econtract_content;
    public String econtract_doctype;
    public String econtract_id;
    public String econtract_md5;
    public String econtract_name;
    public String remark;
    public String version;

}
