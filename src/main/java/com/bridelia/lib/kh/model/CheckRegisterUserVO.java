/*
 * Adds six public strings to KHBaseVO's error fields, set directly with no logic.
 */
package com.bridelia.lib.kh.model;

public class CheckRegisterUserVO extends KHBaseVO {
    public String client_id;
    public String client_name;
    public String id_kind;
    public String id_no;
    public String is_first_reg;
    public String open_type;
}
