/*
 * Adds four strings and an int suit_flag, which reads 0 when unset.
 */
package com.bridelia.lib.kh.model;

public class SuitCheckVO extends KHBaseVO {

    public String prod_suit_prop;
    public String prod_suit_prop_name;
    public String prod_suitprot;
    public int suit_flag;
    public String suitprot;


}
