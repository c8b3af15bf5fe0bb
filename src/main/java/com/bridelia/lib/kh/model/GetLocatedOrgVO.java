/*
 * Flat result adding five branch strings to KHBaseVO's error fields.
 */
package com.bridelia.lib.kh.model;

public class GetLocatedOrgVO extends KHBaseVO {

    public String branch_id;
    public String branch_name;
    public String branch_no;
    public String branch_type;
    public String commission;

}
